// Stand-in for the ad SDK (com.google.ads), which the build cannot fetch: only what the app uses.
package com.google.ads;

/** Told what becomes of an ad. */
public interface AdListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
