/*
 * Shows a web page chosen by an integer type extra. The type sets the title and a page category;
 * the language code and stored device info then decide which address is built. initData sets up
 * the WebView, title bar and address, then loads the page. The WebViewClient from initEvent shows
 * a progress bar while loading and a reload panel on main-frame errors. Tapping the panel loads
 * the same address again, and the back key steps through web history before leaving.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.bind.helper.CommonTitleBarUtil;
import com.vallelia.veryfitpro.util.LanguageUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private static final String BASE_URL = "http://docs.example/h5/";
	private static final String TYPE_KEY = "type";
	private static final String BASE_LOCAL_URL ="file:///android_asset/";
	private static final String INSTRUCTIONS_URL = BASE_URL + "instructions/";
	private static final String BACKGROUND_URL = "https://guide.example/app/%d/index.html";

	private WebViewActivity activity;
	/**
	 * Format template until initUrl replaces it with the final address, which the reload click
	 * also uses.
	 */
	private String url = BASE_URL + "%s_%d.html";
	private String local_Url = BASE_LOCAL_URL + "%s_%d.html";

	LinearLayout layoutLeft,layoutMid,layoutRight,layoutParent;
	private Resources res;
	private String mClassify;

	private int mType;
	LinearLayout mLayoutReload;
	WebView mWebView;
	ProgressBar progressbar;

	/**
	 * Launches the screen with the type that initTypeAndTitle reads.
	 */
	public static void startActivity(Activity activity, int type) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra(TYPE_KEY, type);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutResID() {

		return R.layout.activity_web_view;
	}

	@Override
	public void initData() {

		activity = this;

		res = activity.getResources();
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		// Online, pages are fetched fresh; offline, cached copies are used when present.
		if (NetUtils.isConnected()) {
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		CommonTitleBarUtil.setTitleLayoutAllBackground(activity, res.getDrawable(R.drawable.scan_device_bg));
		// Must run before initUrl, which reads the mType and mClassify set here.
		String title = initTypeAndTitle();
		CommonTitleBarUtil.addTitleLeftAndMid(activity, Color.TRANSPARENT, title, null);
		initUrl();
		progressbar.setVisibility(View.VISIBLE);

		LogUtil.d("H5网址："+url);
		mWebView.loadUrl(url);
		initEvent();


	}

	private String initTypeAndTitle() {
		// A missing extra defaults to type 1. Types 5 and 6 set no category, because their
		// addresses in initUrl don't use one.
		mType = getIntent().getIntExtra(TYPE_KEY, 1);
		String title = "";
		switch (mType) {
			case 1:
				title = res.getString(R.string.privacy_policy);
				mClassify = "userAgreement";
				break;
			case 2:
				title = res.getString(R.string.privacy_policy2);
				mClassify = "privacyPolicy";
				break;
			case 3:
				title = res.getString(R.string.help);
				mClassify = "connectProblem";
				break;
			case 4:
				title = res.getString(R.string.mine_faq);
				mClassify = "problem";
				break;
			case 5:
				title = res.getString(R.string.how_to_use);

				break;
			case 6:
				title = res.getString(R.string.bg_protect);

				break;
		}
		return title;
	}

	private void initUrl() {
		int languageCode = LanguageUtil.getLanguageCode();
		// Any code other than 4 or 6 falls back to 2. Example: type 1 with code 2 builds
		// userAgreement_2.html under the remote base path, and type 3 builds connectProblem_2.html
		// from the app's assets.
		if (languageCode !=4 && languageCode != 6){
			languageCode = 2;
		}
		if (3 == mType) {
			url = String.format(local_Url, mClassify, languageCode);
		} else if (4 == mType) {
			url = String.format(url, mClassify, languageCode);
		} else if (5 == mType) {

			BasicInfo basicInfo = LocalDataManager.getBasicInfo();
			// With no stored device info, the method returns and url keeps its earlier value.
			if (basicInfo == null){
				return;
			}
			// Devices sharing a manual are mapped to one instructions page
			String fileName = (basicInfo.deivceId == 7124|| basicInfo.deivceId == 7291  || basicInfo.deivceId == 7164 || basicInfo.deivceId == 7257 || basicInfo.deivceId == 7388 || basicInfo.deivceId == 7393 || basicInfo.deivceId == 7394 || basicInfo.deivceId == 7308 || basicInfo.deivceId == 7335 || basicInfo.deivceId == 7336 || basicInfo.deivceId == 7401 ||
					basicInfo.deivceId == 7391 || basicInfo.deivceId == 7389 || basicInfo.deivceId == 7290|| basicInfo.deivceId == 7403 || basicInfo.deivceId == 7392 || basicInfo.deivceId == 7417|| basicInfo.deivceId == 7165) ? "7051.html" :
					((basicInfo.deivceId == 7126 || basicInfo.deivceId == 7162) ? "7126.html":
							((basicInfo.deivceId == 7396 || basicInfo.deivceId == 7476) ? "7396.html" :
									(basicInfo.deivceId == 7390 || basicInfo.deivceId == 7474) ? "7390.html" :
											((basicInfo.deivceId == 7395 || basicInfo.deivceId == 7475) ? "7395.html" :
													(basicInfo.deivceId == 7302 || basicInfo.deivceId == 7434) ? "7302.html" :
															(basicInfo.deivceId + ".html"))));
			// Example: device id 7162 maps to 7126.html, and an unlisted id such as 7500 gives
			// 7500.html.
			url = INSTRUCTIONS_URL + fileName;
		} else if (6 == mType) {
			// Type 6 puts only the language code into its address.
			url = String.format(BACKGROUND_URL, languageCode);
		} else {
			url = String.format(url, mClassify, languageCode);
		}
	}

	public void initEvent() {
		mLayoutReload.setOnClickListener(this);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Page callbacks can arrive after the activity is gone, so each one checks
				// isDestroyed before touching views.
				if (isDestroyed()) {
					return;
				}
				progressbar.setVisibility(View.VISIBLE);
				mLayoutReload.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (isDestroyed()) {
					return;
				}
				progressbar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if (isDestroyed()) {
					return;
				}
				// Only failures of the page itself show the reload panel; failed sub-resources are
				// ignored.
				if (request.isForMainFrame()) {
					// 在这里显示自定义错误页
					if (mLayoutReload != null){
						mLayoutReload.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (isDestroyed()) {
					return;
				}
				// On M and later the request-based overload above handles errors, and its super
				// call forwards main-frame errors here, so returning avoids acting twice.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					return;
				}
				mLayoutReload.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the reload panel uses this listener, so every click reloads the current address.
		mWebView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {  //表示按返回键 时的操作
			mWebView.goBack();   //后退
			return true;  //已处理
		}
		// Other keys, or back with no history left, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
