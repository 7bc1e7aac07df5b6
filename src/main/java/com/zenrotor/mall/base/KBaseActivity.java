package com.zenrotor.mall.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.ActivityStackManager;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * Base of the app's screens: the content view from setLayoutId(), ButterKnife binding, the
 * presenter from initPresenter(), then initView() and initData(). Every screen joins the
 * activity stack while it lives.
 */
public abstract class KBaseActivity<P extends BasePresenter> extends AppCompatActivity implements IKBaseView {
    protected P presenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStackManager.getAppInstance().addActivity(this);
        if (isUseFullScreenMode()) {
            // The page draws under a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.init();
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        ActivityStackManager.getAppInstance().removeActivity(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sets up the layout's tool_bar with its tv_title. The back arrow is always shown; with
     * back true it closes the page, otherwise the caller sets its own listener.
     */
    protected Toolbar initToolBar(boolean back, String title) {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        if (back) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        return toolbar;
    }

    /**
     * Lets one click through every two seconds, so a repeated tap acts once.
     */
    protected <T> ObservableTransformer<T, T> reClick2() {
        return upstream -> upstream.throttleFirst(2, TimeUnit.SECONDS);
    }

    /**
     * True draws the page under a transparent status bar.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected abstract int setLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();
}
