/*
 * Shows one web page in a WebView. jumpWebActivity packs a title and a URL into the launching
 * Intent, and initView reads both back, configures the WebView, starts loading the URL and sets up
 * the toolbar. With no title passed, the toolbar is built from the page's own title whenever the
 * WebView reports one; otherwise the passed title is used at once. The toolbar's navigation button
 * and the system back key follow one rule: step back in the WebView's history while it has any,
 * and close the activity only when it has none.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;

public class WebActivity extends KBaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * The extras are keyed "title" and "url", and getWebTitle and getLoadUrl read the same keys,
     * so renaming one side breaks the other. A null or empty title makes the page's own title fill
     * the toolbar.
     */
    public static void jumpWebActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private String getWebTitle() {
        return getIntent().getStringExtra("title");
    }

    private String getLoadUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            );//5.0以上像浏览器一样加载http和https混合的页面：http图片照常显示，http脚本不加载
        }
        webSettings.setSaveFormData(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // loadUrl returns at once and its callbacks arrive later on the main thread, so the chrome
        // and view clients set further down are in place before any of them can run.
        webview.loadUrl(getLoadUrl());
        // Takes these three names off the page's JavaScript bridge, so scripts in the loaded page
        // cannot call objects registered under them.
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        // With an empty or missing title the toolbar waits for the page. onReceivedTitle can fire
        // more than once, for example after each navigation, and each time it rebuilds the toolbar
        // and reattaches the same back listener.
        if (TextUtils.isEmpty(getWebTitle())) {
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null) {
                        initToolBar(false, title)
                                .setNavigationOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (webview.canGoBack()) {
                                            webview.goBack();
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                    }
                }
            });
        } else {
            initToolBar(false, getWebTitle()).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
        // Returning false from both overloads lets the WebView load every link the page follows
        // itself, so navigation stays inside this activity. The String overload is the one older
        // platform versions call.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar listener: go back through the page history first, and finish
        // only when there is none.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, because all of this screen's work happens in initView.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }
}
