/*
 * Checks what starting the app does to the bundled database and the tab host under Robolectric. A
 * first start copies the shipped database byte for byte into the app's databases folder and adds
 * three tabs. A later start leaves a database file that is already there untouched. Each test
 * calls removeAppFolder first, so it picks which of the two cases it sees.
 */
package com.jaldadex.secondrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final File DB = new File("/data/data/com.jaldadex.secondrive/databases/secondrive_db");

	/**
	 * Deletes the files in the databases folder, then the folder and its parent, since File.delete
	 * only removes empty folders. listFiles returns null when the folder is absent, so the loop
	 * then runs over an empty array and does nothing.
	 */
	static void removeAppFolder() {
		File databases = DB.getParentFile();
		File[] files = databases.listFiles();
		for (File f : files == null ? new File[0] : files)
			f.delete();
		databases.delete();
		databases.getParentFile().delete();
	}

	@Test
	public void firstStartPutsShippedDatabaseInPlaceAndAddsThreeTabs() throws Exception {
		removeAppFolder();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/secondrive_db")),
				Files.readAllBytes(DB.toPath()));
		// Each row holds a tab's tag, its expected label and the simple name of its activity
		// class; the package prefix is added when the class name is compared.
		String[][] tabs = { { "Tab1", "Domestic", "Secondrivehome" },
				{ "Tab2", "Imported", "Secondriveplus" },
				{ "Tab3", "Launches", "OnlineUpdates" } };
		for (String[] tab : tabs) {
			assertEquals(tab[1], Tabs.label(main, tab[0]));
			Intent intent = Tabs.intent(main, tab[0]);
			assertEquals("com.jaldadex.secondrive." + tab[2], intent.getComponent().getClassName());
		}
		assertEquals("Tab1", main.getTabHost().getCurrentTabTag());
		// The stand-in's blank ad is used up once shown, so a shown ad is no longer ready.
		assertFalse(main.interstitialAds.isReady());
	}

	@Test
	public void laterStartLeavesDatabaseInPlaceAlone() throws Exception {
		// Puts a four-byte file where the database goes before the activity starts, so the content
		// check below can tell whether the start copied over it.
		removeAppFolder();
		DB.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(DB)) {
			out.write("kept".getBytes());
		}
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals("kept", new String(Files.readAllBytes(DB.toPath())));
		// Removes the hand-written file so later tests that start the app and search it get the
		// shipped database instead.
		removeAppFolder();
	}
}
