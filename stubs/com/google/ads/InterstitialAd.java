// Stand-in for the ad SDK (com.google.ads), which the build cannot fetch: only what the app uses.
package com.google.ads;

import android.app.Activity;

/**
 * A full-screen ad that is always a blank one: loadAd makes it ready at once and tells the listener,
 * and show() presents nothing but uses the ad up.
 */
public class InterstitialAd implements Ad {

	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		if (listener != null)
			listener.onReceiveAd(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
	}
}
