package com.zenrotor.mall.old.MyUtils;

import com.zenrotor.mall.utils.EmptyUtils;

/**
 * Null-or-empty test, the same rule as EmptyUtils.
 */
public class IsEmpty {

    public static boolean isEmpty(Object obj) {
        return EmptyUtils.isEmpty(obj);
    }
}
