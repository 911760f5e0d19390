package com.jaldadex.secondrive;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the page of new car launches in its web view, with the progress bar showing while it loads.
 */
public class OnlineUpdates extends Activity {

	static final String LAUNCHES_URL = "https://www.carwale.com/upcoming-cars/";

	WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_updates);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside the web view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE
						: View.GONE);
			}
		});
		webView.loadUrl(pageUrl());
	}

	/** The address that this screen loads. */
	String pageUrl() {
		return LAUNCHES_URL;
	}
}
