package com.zenrotor.mall.base;

import android.content.Context;

/**
 * What every presenter may ask of its view; the screen interfaces of each module's contact package extend it.
 */
public interface IKBaseView {
    Context getContext();
}
