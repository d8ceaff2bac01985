/*
 * Shows a web page under a titled toolbar. onCreate sets the status bar colour and layout before
 * calling the base onCreate. initData styles the toolbar, reads the "link" intent extra and hands
 * it to initWebView. initWebView enables JavaScript, keeps in-page navigation inside the WebView
 * and cancels pages with certificate errors.
 */
package com.st.guotan.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.SystemBarUtil;

public class BannerDetailActivity extends MyBaseTitleActivity {
	@Bind(R.id.webView)
	WebView webView;
	private String url;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
		setContentView(R.layout.activity_banner_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
		initCenterTextView(getResources().getString(R.string.mainBottom06)).setTextColor(getResources().getColor(R.color.white));
		toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
		// Must be read before initWebView, which loads this value as the first page.
		url = getIntent().getStringExtra("link");
		initWebView();
	}

	private void initWebView() {
		// 覆盖WebView默认通过系统的浏览器打开网页
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the clicked URL here and returning true keeps navigation in this WebView
				// instead of passing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel(); // 拒绝无效证书
			}
		});
		// Focus lets the page receive key input, such as typing into its form fields.
		webView.requestFocus();
		webView.loadUrl(url);
	}
}
