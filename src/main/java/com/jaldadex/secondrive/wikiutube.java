package com.jaldadex.secondrive;

/**
 * Shows the Wikipedia page that a search tab hands over in the extra "dat", as OnlineUpdates shows
 * its page.
 */
public class wikiutube extends OnlineUpdates {

	@Override
	String pageUrl() {
		return getIntent().getExtras().getString("dat");
	}
}
