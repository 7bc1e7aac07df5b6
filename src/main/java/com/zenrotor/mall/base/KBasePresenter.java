package com.zenrotor.mall.base;

/**
 * Presenter bound to one view. The view is cleared when the screen is destroyed, so replies that
 * arrive later find it null.
 */
public abstract class KBasePresenter<V extends IKBaseView> extends BasePresenter {
    protected V view;

    public KBasePresenter(V view) {
        this.view = view;
    }

    @Override
    protected void detachView() {
        view = null;
    }
}
