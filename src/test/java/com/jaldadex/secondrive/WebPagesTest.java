/*
 * Tests the launches screen. Started as Tab3, it must load its fixed address, and the chrome
 * client it installs must drive the progress bar.
 */
package com.jaldadex.secondrive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@Test
	public void launchesTabLoadsTheLaunchesPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		OnlineUpdates launches = Tabs.start(main, "Tab3");

		assertEquals(OnlineUpdates.LAUNCHES_URL, shadowOf(launches.webView).getLastLoadedUrl());
	}

	@Test
	public void progressBarShowsOnlyWhileThePageLoads() {
		// Built without an intent, since this screen takes no extras.
		OnlineUpdates launches = Robolectric.buildActivity(OnlineUpdates.class).setup().get();
		WebChromeClient chrome = shadowOf(launches.webView).getWebChromeClient();

		// Any progress below 100 keeps the bar visible and sets its value; progress of 100 hides
		// it.
		chrome.onProgressChanged(launches.webView, 40);
		assertEquals(View.VISIBLE, launches.progressBar.getVisibility());
		assertEquals(40, launches.progressBar.getProgress());
		chrome.onProgressChanged(launches.webView, 100);
		assertEquals(View.GONE, launches.progressBar.getVisibility());
	}
}
