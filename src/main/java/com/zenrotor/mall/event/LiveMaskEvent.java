/*
 * Holds one liveFacePic string, passed to the constructor and readable or replaceable through its
 * getter and setter.
 */
package com.zenrotor.mall.event;

/**
 * @Description: 直播蒙版更改 通知
 */
public class LiveMaskEvent {
    private String liveFacePic;

    public LiveMaskEvent(String liveFacePic) {
        this.liveFacePic = liveFacePic;
    }

    public String getLiveFacePic() {
        return liveFacePic;
    }

    public void setLiveFacePic(String liveFacePic) {
        this.liveFacePic = liveFacePic;
    }
}
