/*
 * Looks up one car's specifications by name in a local SQLite table and shows them, with a
 * manufacturer logo and icons that open web searches for that car. onCreate opens the database and
 * then calls autocomplete to fill the name suggestions and search to wire the search button; both
 * use db, so it must be opened first. A successful search sets carName, manufacturer, model and
 * the iconst flag, which the wiki and video icons read later, and clear resets the flag. The back
 * key and the Exit menu item both close the database before finishing.
 */
package com.jaldadex.secondrive;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Secondrivehome extends Activity {

	// Declarations
	AutoCompleteTextView lst;
	Cursor cursor;
	TextView welcome;
	Button search;
	Button clear;
	SQLiteDatabase db;
	ImageView logo;
	ImageView videov;
	ImageView wiki;
	Cursor carCursor;
	Bitmap bitmap;
	String carName = "";
	String manufacturer = "";
	String model = "";
	/**
	 * 1 after a search found a car and 0 after clear; the wiki and video icons act only while it
	 * is 1.
	 */
	int iconst = 0;
	/**
	 * Set to 1 by exitTimer's ticks and back to 0 when the timer finishes; onBackPressed exits
	 * only while it is 1.
	 */
	int backpress = 0;
	int bookmark;

	CountDownTimer exitTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secondrivehome);

		welcome = (TextView) findViewById(R.id.welcom);
		search = (Button) findViewById(R.id.searchb);
		clear = (Button) findViewById(R.id.clr);
		logo = (ImageView) findViewById(R.id.log);

		videov = (ImageView) findViewById(R.id.vdo);
		wiki = (ImageView) findViewById(R.id.wikip);

		// Runs for 5 seconds with a tick each second, so a second back press within about 5
		// seconds of the first one exits.
		exitTimer = new CountDownTimer(5000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				backpress = 1;

			}

			@Override
			public void onFinish() {
				backpress = 0;
			}
		};

		try {
			// Opened by an absolute path under the app's databases directory, so the file must
			// already exist there.
			db = SQLiteDatabase.openDatabase(
					"/data/data/com.jaldadex.secondrive/databases/secondrive_db",
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			autocomplete();
			search();
		} catch (SQLException sqle) {
			throw sqle;
		}

		wiki.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (iconst == 1) {
					// Builds the query from manufacturer and model with spaces turned into plus
					// signs, e.g. "Ford" and "Focus RS" give Ford+Focus+RS, and passes the whole
					// address to wikiutube under the key "dat".
					String dat = "http://en.m.wikipedia.org/wiki/index.php?search="
							+ manufacturer + "+" + model;
					dat = dat.replace(" ", "+");
					Bundle b = new Bundle();
					b.putString("dat", dat);
					Intent i = new Intent(Secondrivehome.this, wikiutube.class);
					i.putExtras(b);
					startActivity(i);
				}
			}
		});

		videov.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (iconst == 1) {
					// Opens a video search for carName, with its spaces turned into plus signs, in
					// whatever app handles the view intent.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://m.youtube.com/#/results?search_query="
									+ carName
											.replace(" ", "+"))));

				}
			}
		});

		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Returns the screen to its start state; setting iconst to 0 disables the wiki and
				// video icons until the next successful search.
				welcome.setText("Start New Search !");
				lst.setText("");
				iconst = 0;
				logo.setImageResource(R.drawable.zsuv);
			}
		});

	}

	// hide the soft keyboard
	public void hidekb() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard for the view that has focus; HIDE_NOT_ALWAYS leaves it up if the user
		// opened it explicitly.
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// auto complete support
	public void autocomplete() {
		// Reads the CAR column of each row, in the order the query returns them, into the fixed
		// list of suggestions.
		ArrayList<String> carNames = new ArrayList<String>();
		Cursor cursor;
		cursor = db.rawQuery("SELECT * FROM secondrive_db_carspec", null);
		cursor.moveToFirst();
		do {
			String reciv = cursor.getString(cursor
					.getColumnIndex("CAR"));
			carNames.add(reciv);
		} while (cursor.moveToNext());
		cursor.close();
		String[] arrayOfStrings = carNames.toArray(new String[carNames.size()]);

		lst = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, android.R.id.text1,
				arrayOfStrings);
		lst.setAdapter(adapter);
	}

	// main search
	public void search() {

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String kw;

				// hide keyboard
				hidekb();

				// Both the input and the stored name are trimmed, so spaces around either one
				// don't prevent a match; the rest must be equal.
				kw = lst.getText().toString().trim();

				carCursor = db.rawQuery("SELECT * FROM secondrive_db_carspec"
						+ " WHERE TRIM(CAR) = ?", new String[] { kw });

				// If several rows share the name, only the first one is shown.
				if (carCursor.moveToFirst()) {
					carCursor.moveToFirst();

					carName = carCursor.getString(carCursor
							.getColumnIndex("CAR"));
					manufacturer = carCursor.getString(carCursor
							.getColumnIndex("MANUFACTURER"));
					model = carCursor.getString(carCursor
							.getColumnIndex("MODEL"));
					String variant = carCursor.getString(carCursor
							.getColumnIndex("VARIANT"));
					String displacement = carCursor.getString(carCursor
							.getColumnIndex("DISPLACEMENT"));
					String power = carCursor.getString(carCursor
							.getColumnIndex("POWER"));
					String torque = carCursor.getString(carCursor
							.getColumnIndex("TORQUE"));
					String gears = carCursor.getString(carCursor
							.getColumnIndex("GEARS"));
					String airbags = carCursor.getString(carCursor
							.getColumnIndex("AIRBAGS"));
					String abstcesp = carCursor.getString(carCursor
							.getColumnIndex("ABSTCESP"));
					String seat = carCursor.getString(carCursor
							.getColumnIndex("SEAT"));
					String rating = carCursor.getString(carCursor
							.getColumnIndex("RATING"));
					// Appends units to the raw column values: litres for displacement, PS for
					// power and Nm for torque.
					welcome.setText("Manufacturer : " + manufacturer
							+ "\n\nModel : " + model + "\n\nVariant : "
							+ variant + "\n\nDisplacement : " + displacement
							+ " L\n\nPower  : " + power + " PS\n\nTorque : "
							+ torque + " Nm\n\nGears : " + gears
							+ "\n\nAirbags : " + airbags + "\n\nABS/TC/ESP : "
							+ abstcesp + "\n\nSeats : " + seat
							+ "\n\nEuro NCAP Rating : " + rating);

					Resources res = getResources();
					// Derives the drawable name from the manufacturer, e.g. "Mercedes-Benz"
					// becomes mercedes_benz, and looks it up among this package's drawables.
					int rid = res
							.getIdentifier(
									manufacturer
											.replace("-", "_")
											.replace(" ", "_").toLowerCase(),
									"drawable", "com.jaldadex.secondrive");

					logo.setImageResource(rid);

					iconst = 1;

				} else {
					// Only the text, carName and logo change here; manufacturer, model and iconst
					// keep the values from the last successful search.
					welcome.setText("Sorry !\nCannot Find The Specified Car");
					carName = "facebook.com/examplepage";
					logo.setImageResource(R.drawable.zsuv);

				}
				// Closed on both paths; the field keeps only the most recent cursor.
				carCursor.close();

			}
		});
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	// press back twice within the timer to exit
	@Override
	public void onBackPressed() {
		// A first press shows a toast and starts exitTimer; a press while the timer is still
		// running closes the database and finishes.
		if (backpress == 1) {
			db.close();
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "Press Again To Exit",
					Toast.LENGTH_SHORT).show();
			exitTimer.start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, 0, 0, "Exit");
		menu.add(Menu.NONE, 1, 1, "Update");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 0 and 1 are the items added in onCreateOptionsMenu.
		switch (item.getItemId()) {
		case 0:
			db.close();
			finish();
			break;
		case 1:
			try {
				// Tries the store app first and falls back to the web store page when no activity
				// handles the market link.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.jaldadex.secondrive")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.jaldadex.secondrive")));
			}
			break;
		default:
			break;
		}

		return false;
	}

}
