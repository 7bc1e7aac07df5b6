/*
 * Pull-to-refresh header whose look is driven by the refresh layout's callbacks. onStateChanged
 * sets the prompt text and spinner for each pull state, and onFinish hides the spinner and shows
 * the outcome text. The value onFinish returns is how long the layout keeps that outcome on screen
 * before it closes.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header for SmartRefreshLayout: a line of text that follows the refresh states,
 * with a spinner while refreshing.
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView tvRefresh;
    private final ProgressBar pbRefresh;

    public CustomRefreshHeader(Context context) {
        // Passes null attributes and style 0, because this header has only this code constructor.
        super(context, null, 0);
        // attachToRoot is true, so view is this header itself and the lookups below search its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true);
        tvRefresh = view.findViewById(R.id.tv_refresh_header);
        pbRefresh = view.findViewById(R.id.pb_refresh_header);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tvRefresh.setText("下拉刷新");
                pbRefresh.setVisibility(GONE);
                break;
            // Only the text changes here, so the spinner keeps the visibility it already had.
            case ReleaseToRefresh:
                tvRefresh.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                tvRefresh.setText("正在刷新...");
                pbRefresh.setVisibility(VISIBLE);
                break;
            // Any other state leaves the text and spinner as they are. The finished display comes
            // from onFinish.
            default:
                break;
        }
    }

    /**
     * Shows the result for 500 ms before the header closes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Hides the spinner first so that only the result text remains.
        pbRefresh.setVisibility(GONE);
        tvRefresh.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
