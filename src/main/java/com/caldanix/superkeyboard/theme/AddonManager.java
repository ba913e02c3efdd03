/*
 * Tabbed host for add-ons: the Featured tab runs AddonFeaturedDownload and the Search/Downloads
 * tab runs AddonList, each as an activity inside its tab, and a help view opens an HTML dialog on
 * applying downloaded themes and font packs.
 */
package com.caldanix.superkeyboard.theme;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.caldanix.superkeyboard.pro.R;

public class AddonManager extends TabActivity implements View.OnClickListener{

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablayout);

		// getTabHost relies on the tablayout content set above, which must hold a TabHost with the
		// ids TabActivity expects.
		TabHost tabHost = getTabHost();
		// Tab for featured addons
		TabSpec featuredSpec = tabHost.newTabSpec("Featured");
		// setting Title for the Tab, without an icon
		featuredSpec.setIndicator("Featured", null);
		Intent featuredIntent = new Intent(this, AddonFeaturedDownload.class);
		featuredSpec.setContent(featuredIntent);

		// Tab for search/downloads
		TabSpec searchSpec = tabHost.newTabSpec("Search/Downloads");
		searchSpec.setIndicator("Search/Downloads", null);
		Intent searchIntent = new Intent(this, AddonList.class);
		searchSpec.setContent(searchIntent);
		// Featured is added first, so it is the tab shown when the screen opens.
		tabHost.addTab(featuredSpec);
		tabHost.addTab(searchSpec);

		findViewById(R.id.howto).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		 // A new dialog is built on each tap; Html.fromHtml renders the bold text and line breaks.
		 AlertDialog.Builder builder = new AlertDialog.Builder(this)
         .setTitle("How to use addon after downloading them")
         .setIcon(R.drawable.icon)
         .setMessage(Html.fromHtml("<b>Super keyboard</b> should be compatible with most of the keyboard themes and font packs you will find. After you download and install the theme/font pack, go back to the main setting menu, choose <b>'Customization settings'</b>, then use the <b>'Keyboard themes'</b> and <b>'Select Font'</b> settings to apply these addons. <br/><br/> For other addons, such as dictionaries and keyboard plug-ins, you should be able to find some instructions in the app's decriptions."))
         .setPositiveButton(R.string.ok, null);
		 builder.create().show();
		
	}

}
