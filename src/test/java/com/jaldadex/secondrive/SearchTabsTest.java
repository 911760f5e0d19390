/*
 * Drives the Domestic and Imported search tabs through their views. Before each test, startTabs
 * builds MainActivity and starts Tab1 and Tab2 through Tabs.start, passing each the intent the
 * host gave it. Tests type into the autocomplete field through search(), click the tab's icons and
 * buttons, and read the results back. The results are the welcome text, the logo's resource id,
 * and the activities that Robolectric's shadow records as started. Every helper takes the tab as a
 * parameter, so the same check runs on both home and plus.
 */
package com.jaldadex.secondrive;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Domestic (Tab1) and Imported (Tab2) search tabs, started as the app's TabHost starts them. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

	/**
	 * The welcome text a tab shows when the typed name matches no stored car.
	 */
	static final String SORRY = "Sorry !\nCannot Find The Specified Car";

	Secondrivehome home;
	Secondriveplus plus;

	@Before
	public void startTabs() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		home = Tabs.start(main, "Tab1");
		plus = Tabs.start(main, "Tab2");
	}

	static void search(Activity tab, String text) {
		AutoCompleteTextView field = (AutoCompleteTextView) tab.findViewById(R.id.autoCompleteTextView1);
		field.setText(text);
		// The user's tap on the field focuses it, and hidekb() reads the focus.
		shadowOf(tab).setCurrentFocus(field);
		tab.findViewById(R.id.searchb).performClick();
	}

	static String text(Activity tab) {
		return ((TextView) tab.findViewById(R.id.welcom)).getText().toString();
	}

	static int logo(Activity tab) {
		// Compares logos by the drawable resource id Robolectric recorded when the image was set,
		// since drawables themselves cannot be compared by id.
		return shadowOf(((ImageView) tab.findViewById(R.id.log)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Compares the adapter's items exactly and in order, so names stored with stray spaces must
	 * show up untrimmed and in stored order.
	 */
	static void assertSuggestions(Activity tab, String... cars) {
		ListAdapter adapter = ((AutoCompleteTextView) tab.findViewById(R.id.autoCompleteTextView1)).getAdapter();
		String[] shown = new String[adapter.getCount()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = (String) adapter.getItem(i);
		assertArrayEquals(cars, shown);
	}

	@Test
	public void domesticLookupShowsSpecsAndLogoOrSorry() {
		assertSuggestions(home, "Maruti Swift", "Tata Nexon", "Mahindra Scorpio", "Mercedes-Benz C 200",
				"  Land Rover Freelander 2 ");

		// Stored with stray spaces, typed with others.
		search(home, " Land Rover Freelander 2  ");
		assertEquals("Manufacturer : Land Rover\n\nModel : Freelander 2\n\nVariant : HSE"
				+ "\n\nDisplacement : 2.2 L\n\nPower  : 190 PS\n\nTorque : 420 Nm\n\nGears : 6"
				+ "\n\nAirbags : 7\n\nABS/TC/ESP : Yes/Yes/Yes\n\nSeats : 5\n\nEuro NCAP Rating : 5 Stars",
				text(home));
		assertEquals(R.drawable.land_rover, logo(home));

		// A partial name is a miss, so lookup needs the whole name; the miss also puts back the
		// default zsuv logo.
		search(home, "Land Rover");
		assertEquals(SORRY, text(home));
		assertEquals(R.drawable.zsuv, logo(home));
	}

	@Test
	public void importedLookupOpensOnItsOwnPageAndShowsSpecsAndLogoOrSorry() {
		// Before any search, the Imported tab shows its own heading and the zcar logo.
		assertEquals("Search Imported Cars", text(plus));
		assertEquals(R.drawable.zcar, logo(plus));
		// The tab's own interstitial was shown, which uses the stand-in's blank ad up.
		assertFalse(plus.interstitialAds.isReady());
		assertSuggestions(plus, "Ferrari 458 Italia", "Porsche 911 Carrera", "Aston Martin Vantage",
				" Mercedes-Benz SLS AMG  ", "Lamborghini Aventador");

		search(plus, "Mercedes-Benz SLS AMG");
		assertEquals("Manufacturer : Mercedes-Benz\n\nModel : SLS AMG\n\nVariant : Coupe"
				+ "\n\nPrice : 227 Lakhs\n\nDisplacement  : 6.2L\n\nCylinders : 8\n\nPower : 571 PS"
				+ "\n\nTorque : 650 Nm\n\nGears : 7\n\n0 - 100 : 3.8 seconds\n\nTop Speed : 317 kmph",
				text(plus));
		assertEquals(R.drawable.mercedes_benz, logo(plus));

		// The same name in lower case is a miss, so Imported lookup is case sensitive, and the
		// miss restores zcar.
		search(plus, "mercedes-benz sls amg");
		assertEquals(SORRY, text(plus));
		assertEquals(R.drawable.zcar, logo(plus));
	}

	@Test
	public void clearStartsANewSearchOnBothTabs() {
		// Each tab is checked with its own default logo: zsuv for Domestic and zcar for Imported.
		assertCleared(home, "Maruti Swift", R.drawable.zsuv);
		assertCleared(plus, "Ferrari 458 Italia", R.drawable.zcar);
	}

	static void assertCleared(Activity tab, String car, int defaultLogo) {
		search(tab, car);
		tab.findViewById(R.id.clr).performClick();

		assertEquals("Start New Search !", text(tab));
		assertEquals("", ((TextView) tab.findViewById(R.id.autoCompleteTextView1)).getText().toString());
		assertEquals(defaultLogo, logo(tab));
		// After clearing, neither the wiki icon nor the video icon may start anything, so clearing
		// forgets the last hit as well as the text.
		tab.findViewById(R.id.wikip).performClick();
		tab.findViewById(R.id.vdo).performClick();
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void wikiOpensTheCarsPageInAppOnlyAfterAHit() {
		// For "Mercedes-Benz C 200" the expected query is "Mercedes-Benz+C-Class", so the page
		// name is not built from the typed text; words are joined with plus signs.
		assertWiki(home, "Mercedes-Benz C 200", "Mercedes-Benz+C-Class");
		assertWiki(plus, "Aston Martin Vantage", "Aston+Martin+Vantage");
	}

	static void assertWiki(Activity tab, String car, String query) {
		Intent intent = clickBeforeAndAfterHit(tab, R.id.wikip, car);
		String dat = "http://en.m.wikipedia.org/wiki/index.php?search=" + query;
		assertEquals(wikiutube.class.getName(), intent.getComponent().getClassName());
		assertEquals(dat, intent.getStringExtra("dat"));
		// Builds the page activity from the very intent the tab sent, to show that it loads the
		// address passed in the extra "dat".
		wikiutube page = Robolectric.buildActivity(wikiutube.class, intent).setup().get();
		assertEquals(dat, shadowOf(page.webView).getLastLoadedUrl());
	}

	/** Clicks the icon before any hit, which starts nothing, and again after a hit on car. */
	static Intent clickBeforeAndAfterHit(Activity tab, int icon, String car) {
		tab.findViewById(icon).performClick();
		// getNextStartedActivity removes what it returns, so this read also clears the record; the
		// later read then returns only what the click after the hit started.
		assertNull(shadowOf(tab).getNextStartedActivity());
		search(tab, car);
		tab.findViewById(icon).performClick();
		return shadowOf(tab).getNextStartedActivity();
	}

	@Test
	public void videoSearchesYoutubeOnlyAfterAHit() {
		assertVideo(home, "Tata Nexon", "Tata+Nexon");
		assertVideo(plus, "Porsche 911 Carrera", "Porsche+911+Carrera");
	}

	static void assertVideo(Activity tab, String car, String query) {
		Intent intent = clickBeforeAndAfterHit(tab, R.id.vdo, car);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The video icon sends a view intent to a video search whose query joins the car's words
		// with plus signs.
		assertEquals("http://m.youtube.com/#/results?search_query=" + query, intent.getDataString());
	}

	@Test
	public void secondBackWithinFiveSecondsExits() {
		assertBackExits(home, home.db);
		assertBackExits(plus, plus.db);
	}

	static void assertBackExits(Activity tab, SQLiteDatabase db) {
		// The first press only shows the toast. Moving the clock six seconds, past the five-second
		// window, turns the next press into a first press again, so the tab is not finishing.
		tab.onBackPressed();
		assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
		tab.onBackPressed();
		assertFalse(tab.isFinishing());

		// idle() runs pending tasks without moving the clock, so this press falls inside the
		// window the previous press opened. It finishes the tab, which must also close the tab's
		// database.
		shadowOf(getMainLooper()).idle();
		tab.onBackPressed();
		assertTrue(tab.isFinishing());
		assertFalse(db.isOpen());
	}

	@Test
	public void menuUpdatesFromTheStoreOrItsWebPageAndExits() {
		// Robolectric starts intents without checking that anything handles them, so Update first
		// starts the store link.
		Uri store = Uri.parse("market://details?id=com.jaldadex.secondrive");
		assertEquals(store, update(home));
		assertEquals(store, update(plus));

		// With no store app, only a browser handles the link.
		shadowOf(home.getApplication()).checkActivities(true);
		// Registers a made-up browser activity as the only handler of view intents with the http
		// scheme. With activity checking on, the store link then has no handler and the tab must
		// fall back to the web page.
		ComponentName browser = new ComponentName("browser", "browser.Main");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
		Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.jaldadex.secondrive");
		assertEquals(page, update(home));
		assertEquals(page, update(plus));

		assertExits(home, home.db);
		assertExits(plus, plus.db);
	}

	static Menu menu(Activity tab) {
		// Builds a fresh RoboMenu on each call, so items are looked up by id; the title check
		// confirms that id 1 is Update and id 0 is Exit.
		Menu menu = new RoboMenu(tab);
		tab.onCreateOptionsMenu(menu);
		return menu;
	}

	static Uri update(Activity tab) {
		MenuItem update = menu(tab).findItem(1);
		assertEquals("Update", update.getTitle());
		tab.onOptionsItemSelected(update);
		return shadowOf(tab).getNextStartedActivity().getData();
	}

	static void assertExits(Activity tab, SQLiteDatabase db) {
		MenuItem exit = menu(tab).findItem(0);
		assertEquals("Exit", exit.getTitle());
		// Exit must finish the tab and close its database, just as a double back press does.
		tab.onOptionsItemSelected(exit);
		assertTrue(tab.isFinishing());
		assertFalse(db.isOpen());
	}
}
