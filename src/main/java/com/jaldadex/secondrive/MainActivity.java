/*
 * Shows the app's three tabs and a full-screen interstitial ad. onCreate sets the layout and
 * starts loading the ad. It then makes sure the car database exists through DataBaseHelper and
 * adds the tabs, each of which runs its own activity: Secondrivehome, Secondriveplus and
 * OnlineUpdates. The ad loads in the background, and onReceiveAd is the only listener callback
 * with a body; it shows the ad once it arrives.
 */
package com.jaldadex.secondrive;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends TabActivity implements AdListener {

	InterstitialAd interstitialAds;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost);
		// Keeps the soft keyboard hidden when this window is shown.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		DataBaseHelper dbh = new DataBaseHelper(this);

		interstitialAds = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		interstitialAds.setAdListener(this);
		AdRequest adr = new AdRequest();
		interstitialAds.loadAd(adr);

		// createDataBase runs before any tab is added because Secondrivehome opens the database
		// file by its path in its own onCreate; an IOException here becomes an Error that ends the
		// app.
		try {
			dbh.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		TabHost tabHost = getTabHost();

		// Tab for domestic cars
		TabSpec tabspec1 = tabHost.newTabSpec("Tab1");
		// setting Title and Icon for the Tab
		tabspec1.setIndicator("Domestic", getResources().getDrawable(
				R.drawable.zsearch));
		Intent tabintent1 = new Intent(this, Secondrivehome.class);
		tabspec1.setContent(tabintent1);
		tabHost.addTab(tabspec1);

		// Tab for imported cars
		TabSpec tabspec2 = tabHost.newTabSpec("Tab2");
		tabspec2.setIndicator("Imported", getResources().getDrawable(
				R.drawable.zsearch));
		Intent tabintent2 = new Intent(this, Secondriveplus.class);
		tabspec2.setContent(tabintent2);
		tabHost.addTab(tabspec2);

		// Tab for launches
		TabSpec tabspec3 = tabHost.newTabSpec("Tab3");
		tabspec3.setIndicator("Launches", getResources().getDrawable(
				R.drawable.znews));
		Intent tabintent3 = new Intent(this, OnlineUpdates.class);
		tabspec3.setContent(tabintent3);
		tabHost.addTab(tabspec3);

	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {

		// The ad is shown only when the library reports it ready; otherwise the callback does
		// nothing.
		if (interstitialAds.isReady())
			interstitialAds.show();
	}

}
