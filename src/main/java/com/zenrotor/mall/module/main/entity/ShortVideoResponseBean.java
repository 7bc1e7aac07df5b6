package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * One page of short videos with the member's sound setting.
 */
public class ShortVideoResponseBean<T> {
    private List<T> rows;
    private boolean hasNextPage;
    private boolean sound;

    public List<T> getRows() {
        return rows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isSound() {
        return sound;
    }
}
