/*
 * Shows the registration agreement as a web page inside a titled screen with a close icon.
 * onCreate sets the layout before the base onCreate runs. initData styles the toolbar and then
 * calls initWebView, which enables JavaScript, keeps link navigation inside the same WebView and
 * loads the agreement page.
 */
package com.st.guotan.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.SystemBarUtil;

public class RegisterAgreeActivity extends MyBaseTitleActivity {

    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_register_agree);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.mipmap.icon_close);
        initCenterTextView(getResources().getString(R.string.login27)).setTextColor(getResources().getColor(R.color.mainTitle));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        initWebView();
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置WebView属性，运行执行js脚本

        // Loading the url and returning true marks the navigation as handled here, so tapped links
        // open in this WebView rather than in an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置不用系统浏览器打开,直接显示在当前Webview
                view.loadUrl(url);
                return true;
            }
        });
        // Focus is requested so the page can take input before the agreement page is loaded.
        webView.requestFocus();
        webView.loadUrl("https://shop.admin.example/app/user/registerPact");

    }


}
