/*
 * Shows a general web page in the X5 WebView from the com.tencent.smtt SDK. It loads the "url"
 * intent extra and puts each page's title in the header. onCreate finishes early when the URL is
 * missing; otherwise it binds the views, sets up the WebView, loads the URL, and then checks for
 * the X5 extension, turning on scroll bars and forced zoom only when the extension is present. The
 * chrome client supplies the title, and MyWebViewClient keeps every clicked link inside the same
 * WebView. The WebView is paused and resumed together with the activity.
 */
package com.jalvovan.tbr.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvovan.tbr.R;
import com.jalvovan.tbr.base.BaseActivity;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    protected WebView mWebView;
    protected boolean isNeedRightAction;
    protected String mUrl;
    private ImageView ivBack, ivTitleRightAction;
    private TextView titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        isNeedRightAction = getIntent().getBooleanExtra("isNeedRightAction", false);
        mUrl = getIntent().getStringExtra("url");
        if (this.mUrl == null || this.mUrl.equals("")) {
            finish();
            return;
        }
        initViews();
        initWebView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mWebView.loadUrl(mUrl);
        // The extension is fetched after loadUrl. A null result means the X5 core is not in use,
        // so the extension calls are skipped rather than dereferencing null.
        IX5WebViewExtension ix5 = mWebView.getX5WebViewExtension();
        if (ix5 == null) {
            com.blankj.utilcode.util.LogUtils.d("X5内核未加载成功");
        } else {
            com.blankj.utilcode.util.LogUtils.d("X5内核加载成功");
            ix5.setVerticalScrollBarEnabled(true);
            ix5.setForceEnableZoom(true);
        }
    }

    private void initViews() {
        titles = findViewById(com.chunyu.xiongou.R.id.d0);
        mWebView = findViewById(com.chunyu.xiongou.R.id.af_);
        ivBack = findViewById(com.chunyu.xiongou.R.id.cz);
        ivTitleRightAction = findViewById(R.id.iv_title_right_action);
        ivBack.setOnClickListener(this);
        // The icon stays hidden unless the extra asks for it; when shown, its clicks reach
        // onClick, which acts only on the back view.
        if (isNeedRightAction) {
            ivTitleRightAction.setOnClickListener(this);
            ivTitleRightAction.setVisibility(View.VISIBLE);
            ivTitleRightAction.setImageResource(R.mipmap.ic_share);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();

        // Zoom is turned off here, but onCreate may force it back on through the X5 extension when
        // that extension is available.
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new MyWebViewClient());
        // Each received page title replaces the header text, so the header follows navigation
        // within the page.
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titles.setText(title);
            }
        };
        mWebView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initID() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.chunyu.xiongou.R.id.cz) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The WebView resumes and pauses together with the activity, so its page processing is
        // held while the activity is not in front.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Being static, this class keeps no implicit reference to the activity. It loads each URL
     * itself and returns true, so every link, whatever its scheme, stays in this WebView.
     */
    static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }
}
