package com.jalvovan.tbr.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvovan.tbr.R;
import com.jalvovan.tbr.base.BaseActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BasePayActivity extends BaseActivity implements View.OnClickListener {
    protected WebView mBaseWebView;
    /**
     * Read from the intent before initViews runs, because initViews uses it to decide whether the
     * right action icon is shown.
     */
    protected boolean isNeedRightAction;
    /**
     * Non-empty whenever the views are set up, because onCreate finishes before initViews if the
     * extra is null or empty.
     */
    protected String mUrl;
    private ImageView ivBack, ivTitleRightAction;
    private TextView titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        isNeedRightAction = getIntent().getBooleanExtra("isNeedRightAction", false);
        mUrl = getIntent().getStringExtra("url");
        // An absent or empty URL finishes the activity, and returning here stops onCreate before
        // any views are looked up or any load is started.
        if (this.mUrl == null || this.mUrl.equals("")) {
            finish();
            return;
        }
        Log.e("HU", "===mUrl===" + mUrl);
        // initViews must run before initWebView, because initWebView configures the mBaseWebView
        // field that initViews assigns.
        initViews();
        initWebView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mBaseWebView.loadUrl(mUrl);
    }

    private void initViews() {
        titles = findViewById(com.chunyu.xiongou.R.id.d0);
        mBaseWebView = findViewById(com.chunyu.xiongou.R.id.af_);
        ivBack = findViewById(com.chunyu.xiongou.R.id.cz);
        ivTitleRightAction = findViewById(R.id.iv_title_right_action);
        ivBack.setOnClickListener(this);
        // The icon stays hidden unless the extra asks for it; once shown, its clicks are routed to
        // onClick, which closes the screen only for the back view.
        if (isNeedRightAction) {
            ivTitleRightAction.setOnClickListener(this);
            ivTitleRightAction.setVisibility(View.VISIBLE);
            ivTitleRightAction.setImageResource(R.mipmap.ic_share);
        }
        // The title is replaced only when the extra is non-empty, so a missing or empty value
        // leaves the layout's own text in place.
        String tempTitle = getIntent().getStringExtra("lhd_title");
        if (!TextUtils.isEmpty(tempTitle)) {
            titles.setText(tempTitle);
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mBaseWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mBaseWebView.getSettings().setBlockNetworkImage(false);
        mBaseWebView.getSettings().getUserAgentString();

        WebSettings webSettings = mBaseWebView.getSettings();
        mBaseWebView.getSettings().setDatabaseEnabled(true);

        webSettings.setJavaScriptEnabled(true);//设置是否允许JavaScript脚本运行，默认为false。设置true时，会提醒可能造成XSS漏洞

        mBaseWebView.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);//设置是否开启DOM存储API权限，默认false
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());


        webSettings.setAllowFileAccess(true);// 设置可以访问文件

        webSettings.setAppCacheEnabled(true);// 启用缓存

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);//设置启用或禁用WebView中的文件访问。加载内容权限，这允许从一个URL加载文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);// 启用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBaseWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mBaseWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBaseWebView.scrollTo(0, 0);
        // For each navigation, this client either handles the URL itself and returns true, or lets
        // the WebView load it.
        mBaseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                    URLDecoder.decode(url, "UTF-8");
                    // WeChat H5 pay page is loaded with an explicit Referer header
                    if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                        // Only URLs with exactly this prefix are reloaded with the header, and
                        // returning true cancels the WebView's own load, which would carry no
                        // Referer.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "https://api.example");
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                    else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://") ||
                            url.startsWith("alipays://")) {
                        // Custom-scheme links cannot be rendered by the WebView, so they are sent
                        // to whatever installed app handles the scheme. If no app does, a toast is
                        // shown, and the navigation is still consumed.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showLong("未安装该APP");
                        }
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception raised in the checks above is only logged, and the URL then
                    // falls through to default loading.
                    e.printStackTrace();
                }
                // Ordinary links, and links that hit an exception, end up here; the superclass
                // returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initID() {

    }

    @Override
    public void onClick(View v) {
        // Only the view with id cz, which initViews stores as ivBack, closes the screen.
        if (v.getId() == com.chunyu.xiongou.R.id.cz) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
