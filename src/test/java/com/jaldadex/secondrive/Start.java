package com.jaldadex.secondrive;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, kept out of the test run: starts the app under Robolectric as a device would
 * and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String tag = main.getTabHost().getCurrentTabTag();
		Secondrivehome current = Tabs.start(main, tag);
		System.out.println("Tabs: " + Tabs.label(main, "Tab1") + " | " + Tabs.label(main, "Tab2")
				+ " | " + Tabs.label(main, "Tab3"));
		System.out.println(Tabs.label(main, tag) + ": "
				+ ((TextView) current.findViewById(R.id.welcom)).getText());
	}
}
