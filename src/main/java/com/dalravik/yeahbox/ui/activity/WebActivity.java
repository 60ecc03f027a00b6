/*
 * Shows a page in a generic WebView. initListeners reads the title and url extras from the
 * launching Intent, shows the title when it is non-empty and loads the url when one is given.
 * initViews installs the chrome and page clients and sets the WebView options. A back press steps
 * through the WebView's own history before leaving the activity.
 */
package com.dalravik.yeahbox.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.yscoco.lib.util.StringUtil;

import binding.ActivityBinding;

import views.ViewBinder;

import ui.bindings.WebBinding;

import app.ui.handlers.MultiClickListener;
import app.ui.handlers.WebTitleChromeClient;
import app.ui.handlers.WebUrlClient;

/**
 * 功能：通用 WebView 网页展示界面
 * 描述：接收外部传入的 title 和 url 并展示网页内容。
 */
public class WebActivity extends BaseActivity<WebBinding> {

    public static final int DEFAULT_INDEX = 0;
    
    public String pageTitle; // 网页标题，根据 Intent 动态初始化

    @Override
    public final void onBackPressed() {
        // 如果 WebView 内部历史栈可以后退，则优先后退网页，而不是退出当前 Activity
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requires iv_arrow, title_bar, tv_title and web_view. title_bar is only checked for presence
     * and is not bound, and a missing view makes the exception name it through id.
     */
    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.title_bar) != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBinder.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewBinder.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new WebBinding((ConstraintLayout) view, ivArrow, tvTitle, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // 获取外部启动本窗口的参数
        Intent intent = getIntent();
        // A null or empty title extra leaves the title text from the layout unchanged.
        pageTitle = intent.getStringExtra("title");
        // 标题非空时显示到标题栏
        if (!StringUtil.isNullOrEmpty(pageTitle)) {
            binding.title.setText(pageTitle);
        }

        // 读取网页地址
        String url = intent.getStringExtra("url");
        if (StringUtil.isNullOrEmpty(url)) { // 未附带地址则不加载
            return;
        }

        binding.webView.loadUrl(url);
    }

    @Override
    public final void initData() {
        // 顶部箭头图标的点击
        binding.arrow.setOnClickListener(new MultiClickListener(4, this));
    }

    @Override
    public final void initViews() {
        // Title changes and page navigation are handed to two client objects, each holding this
        // activity.
        binding.webView.setWebChromeClient(new WebTitleChromeClient(this));
        binding.webView.setWebViewClient(new WebUrlClient(this));

        // JavaScript and DOM storage are on. File access is allowed for the WebView, but pages
        // loaded from file URLs may not read other file URLs or reach other origins.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public final void finishIfFalse(Boolean aBoolean) {
    }
}
