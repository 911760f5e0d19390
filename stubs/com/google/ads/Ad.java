// Stand-in for the ad SDK (com.google.ads), which the build cannot fetch: only what the app uses.
package com.google.ads;

/** An ad that can be loaded; the listener's callbacks name the ad they are about. */
public interface Ad {
}
