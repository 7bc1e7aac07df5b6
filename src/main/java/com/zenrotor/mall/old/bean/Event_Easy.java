/*
 * Holds a single public int, which is set by the constructor.
 */
package com.zenrotor.mall.old.bean;

public class Event_Easy {
    public int xuanze;

    public Event_Easy(int xuanze) {
        this.xuanze=xuanze;
    }
}
