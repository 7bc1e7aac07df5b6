package com.zenrotor.mall.base;

/**
 * The presenter type a screen holds. init() runs once the screen has made it; detachView() runs
 * when the screen is destroyed.
 */
public abstract class BasePresenter {

    protected abstract void init();

    protected void detachView() {
    }
}
