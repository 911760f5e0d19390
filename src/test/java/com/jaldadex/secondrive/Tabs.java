/*
 * Robolectric's TabHost records each tab spec but starts no activity, so these helpers read a spec
 * by its tag through shadows. label and intent return the spec's indicator label and content
 * intent. start builds the activity class named in that intent and passes it the intent, so the
 * tab's getIntent sees the host's extras.
 */
package com.jaldadex.secondrive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Does the host's part that Robolectric's TabHost leaves undone: starting a tab's activity. */
final class Tabs {

	static String label(MainActivity main, String tag) {
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getIndicatorLabel();
	}

	static Intent intent(MainActivity main, String tag) {
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(MainActivity main, String tag) throws ClassNotFoundException {
		Intent intent = intent(main, tag);
		// The cast is unchecked: if the caller's type for T does not match the tab's class, the
		// ClassCastException comes at the caller's assignment.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
