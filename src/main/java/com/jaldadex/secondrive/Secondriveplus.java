/*
 * Looks up car specifications in a local SQLite table and shows them on one screen. onCreate opens
 * the database, fills the autocomplete box from the CAR column and attaches the search listener; a
 * matching search writes the spec text, picks a logo drawable named after the make and sets iconst
 * to 1, which unlocks the Wikipedia and YouTube buttons. Clear resets the text and iconst. A back
 * press arms a five-second CountDownTimer, and a second press while it runs exits. An interstitial
 * ad is requested at start and shown as soon as it arrives.
 */
package com.jaldadex.secondrive;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;

public class Secondriveplus extends Activity implements AdListener
{
	
	/**
	 * Doubles as the results panel: search replaces the greeting with the full spec text.
	 */
	TextView welcome;
	Bitmap bitmap;
	Button search,clear;
	SQLiteDatabase db;
	AutoCompleteTextView lst;
	Cursor resultCursor;
	CountDownTimer cdt;
	/**
	 * Filled by a successful search; carName feeds the YouTube query and makeName with modelName
	 * feed the Wikipedia query.
	 */
	String carName="",makeName="",modelName="";
	ImageView logo,videov,wiki;
	/**
	 * iconst is 1 only after a match and gates both link buttons; backpress is 1 while the exit
	 * timer runs.
	 */
	int iconst=0,backpress=0;
	InterstitialAd interstitialAds;
	Cursor cursor;
	int bookmark;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secondrivehome);
		welcome=(TextView) findViewById(R.id.welcom);
		search=(Button) findViewById(R.id.searchb);
		clear=(Button) findViewById(R.id.clr);
		logo=(ImageView) findViewById(R.id.log);
		videov=(ImageView) findViewById(R.id.vdo);
		wiki = (ImageView) findViewById(R.id.wikip);
		logo.setImageResource(R.drawable.zcar);
		welcome.setText("Search Imported Cars");
		interstitialAds = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
        interstitialAds.setAdListener(this);
      
        AdRequest adr = new AdRequest();
        interstitialAds.loadAd(adr);
        
        // Double Tap Exit
        cdt=new CountDownTimer(5000,1000)
		{
			@Override
			public void onTick(long millisUntilFinished) 
			{
				// Each tick keeps the flag set, so a second back press within the five seconds
				// finishes the activity.
				backpress=1;
			}

			@Override
			public void onFinish() 
			{
				// Once the window ends, the next back press only shows the warning again.
				backpress=0;
			}
			
		};
		// Opening Database
		try
		{
			// CREATE_IF_NECESSARY opens the file if present and creates an empty one otherwise.
			db = SQLiteDatabase.openDatabase("/data/data/com.jaldadex.secondrive/databases/secondrive_db", null, SQLiteDatabase.CREATE_IF_NECESSARY);
			// autocomplete must run before search because it assigns lst, which the search
			// listener reads.
			autocomplete();
			search();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		
		
		
		wiki.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Does nothing until a search has matched.
				if(iconst==1)
				{
					String url="http://en.m.wikipedia.org/wiki/index.php?search="+makeName+"+"+modelName;
					// Spaces become plus signs, e.g. make "Land Rover" and model "Range Rover"
					// give search=Land+Rover+Range+Rover.
					url=url.replace(" ", "+");
					Bundle b1= new Bundle();
					// The target activity receives the URL under the key "dat".
					b1.putString("dat", url);
					Intent i=new Intent(Secondriveplus.this,wikiutube.class);
					i.putExtras(b1);
					startActivity(i);
				}
			}
		});
		
		videov.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				if(iconst==1)
				{
				String url="http://m.youtube.com/#/results?search_query="+carName;
				url=url.replace(" ", "+");
				// Any app that handles the URL may open it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				
			}
			
			}
		});
	
		clear.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				welcome.setText("Start New Search !");
				lst.setText("");
				// Dropping iconst disables both links; the stored names stay until the next match
				// overwrites them.
				iconst=0;
				logo.setImageResource(R.drawable.zcar);
				
				
			}
		});
}
	
	public void hidekb()
	{
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    
	    
	}
	public void autocomplete()
	{
		// Gathers every CAR value in query order, duplicates included, as the suggestion list.
		ArrayList<String> carNames=new ArrayList();
	    Cursor cursor=db.rawQuery("SELECT * FROM secondriveplus_db_carspec", null);
	    // The do-while reads the first row before any moveToNext check.
	    cursor.moveToFirst();
	    do
	    {
	    	String reciv=cursor.getString(cursor.getColumnIndex("CAR"));
	    	carNames.add(reciv);
	    }
	    while(cursor.moveToNext());
	    cursor.close();
	    String[] arrayOfStrings = carNames.toArray(new String[carNames.size()]);
	    // lst is bound here rather than in onCreate, so the suggestions and the field are set
	    // together.
	    lst=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
	    ArrayAdapter<String> itemsadapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, android.R.id.text1,arrayOfStrings);
	    lst.setAdapter(itemsadapter);
	}
	
	public void search()
	{
		
		
	
				
				search.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						hidekb();
						String kw=lst.getText().toString().trim();
						// TRIM on the column plus the trimmed input lets padded table entries
						// match, and the value goes in as a bound argument.
						resultCursor = db.rawQuery("SELECT * FROM secondriveplus_db_carspec WHERE TRIM(CAR) =?", new String[]{kw});
						// Only the first matching row is shown.
						if(resultCursor.moveToFirst())
						{
							resultCursor.moveToFirst();
							carName=resultCursor.getString(resultCursor.getColumnIndex("CAR"));
							makeName=resultCursor.getString(resultCursor.getColumnIndex("MAKE"));
							modelName=resultCursor.getString(resultCursor.getColumnIndex("MODEL"));
							String variant=resultCursor.getString(resultCursor.getColumnIndex("VARIANT"));
							String price=resultCursor.getString(resultCursor.getColumnIndex("PRICE"));
							String displacement=resultCursor.getString(resultCursor.getColumnIndex("DISPLACEMENT"));
							String cylinders=resultCursor.getString(resultCursor.getColumnIndex("CYLINDERS"));
							String power=resultCursor.getString(resultCursor.getColumnIndex("POWER"));
							String torque=resultCursor.getString(resultCursor.getColumnIndex("TORQUE"));
							String gears=resultCursor.getString(resultCursor.getColumnIndex("GEARS"));
							String zeroToHundred=resultCursor.getString(resultCursor.getColumnIndex("ZTH"));
							String topSpeed=resultCursor.getString(resultCursor.getColumnIndex("TS"));
							welcome.setText("Manufacturer : "+makeName+"\n\nModel : "+modelName+"\n\nVariant : "+variant+"\n\nPrice : "+price+" Lakhs\n\nDisplacement  : "+displacement+"L\n\nCylinders : "+cylinders+"\n\nPower : "+power+" PS"
									+"\n\nTorque : "+torque+" Nm\n\nGears : "+gears+"\n\n0 - 100 : "+zeroToHundred+" seconds\n\nTop Speed : "+topSpeed+" kmph");
							
							// Logo drawable is named after the manufacturer
							Resources res = getResources(); 
							// Drawable name comes from the make, e.g. "Mercedes-Benz" becomes
							// "mercedes_benz".
							int rid=res.getIdentifier(makeName.replace("-", "_").replace(" ", "_").toLowerCase() , "drawable","com.jaldadex.secondrive");
							logo.setImageResource(rid);
							// Enables the Wikipedia and YouTube buttons for this car.
							iconst=1;
							
						}
						else
						{
							welcome.setText("Sorry !\nCannot Find The Specified Car");
							carName="carsearch.example";
							logo.setImageResource(R.drawable.zcar);
							
						}
						// The cursor is closed on both branches, after its values have been copied
						// out.
						resultCursor.close();
					}
					
				});
		
				
		
	}
	
@Override
protected void onDestroy()
{
	db.close();
	super.onDestroy();
}

public void onBackPressed()
{
	// Only a press inside the timer window exits; the first press starts the window.
	if(backpress==1)
	{
		db.close();
		finish();
	}
	else
	{
		Toast.makeText(getApplicationContext(), "Press Again To Exit", Toast.LENGTH_SHORT).show();
		// Restarting the timer on each warned press gives a fresh five seconds.
		cdt.start();
		
	}
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
    // Item ids 0 and 1 are the cases matched in onOptionsItemSelected.
    menu.add(Menu.NONE, 0, 0, "Exit");
	menu.add(Menu.NONE, 1, 1, "Update");
	return true;
	}
	
	

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	
	switch(item.getItemId())
	{
	case 0: db.close();
		finish();
		break;
	case 1: 
		 try 
		 {
				// Tries the store app URI first and falls back to the web page when no activity
				// handles it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.jaldadex.secondrive")));
		  	 } 
		 	catch (ActivityNotFoundException e) 
		 	{
		 		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ "com.jaldadex.secondrive")));
		 	}
	}
	
		return false;
	}
@Override
public void onDismissScreen(Ad arg0) {
	
}
@Override
public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	
}
@Override
public void onLeaveApplication(Ad arg0) {
	
}
@Override
public void onPresentScreen(Ad arg0) {
	
}
@Override
public void onReceiveAd(Ad arg0) {
	// Shows the interstitial as soon as it has loaded, without waiting for user action.
	if (interstitialAds.isReady()) 
    { 
        interstitialAds.show();
    }
}
	 
}
