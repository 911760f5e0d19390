// Stand-in for the ad SDK (com.google.ads), which the build cannot fetch: only what the app uses.
package com.google.ads;

/** A request for an ad; the stand-in's requests carry nothing. */
public class AdRequest {

	/** Why an ad could not be had; the stand-in never fails, so it names no reason. */
	public enum ErrorCode {
	}
}
