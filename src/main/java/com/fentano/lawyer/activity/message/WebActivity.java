/*
 * Shows the web page whose address comes in the intent's "url" extra. JavaScript is on, and Back
 * walks the page history before it closes the screen. The WebView is destroyed before the activity
 * finishes tearing down.
 */
package com.fentano.lawyer.activity.message;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;

/**
 * @description 系统消息链接页，显示 intent 里的 "url"
 */
public class WebActivity extends FentanoLawyerBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int setContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        // Clears the action bar title, so the toolbar shows only the back icon.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳外部浏览器
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // When the extra is missing or empty, no page is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers calls that arrive after unbinding, and canGoBack keeps Back inside
        // the page history until the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy(), while the view is still bound.
            webView.destroy();
        }
        super.onDestroy();
    }
}
