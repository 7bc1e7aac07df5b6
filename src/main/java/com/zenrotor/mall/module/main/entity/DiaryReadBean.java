package com.zenrotor.mall.module.main.entity;

/**
 * Diary tab read state (GET/PUT /diary/{id}/read): true while there is an unread diary.
 */
public class DiaryReadBean {
    private boolean readDiaryFlag;

    public boolean isReadDiaryFlag() {
        return readDiaryFlag;
    }
}
