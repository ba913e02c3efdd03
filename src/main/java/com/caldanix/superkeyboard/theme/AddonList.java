/*
 * List screen of add-on entries: each row comes from the addon_list string array and is drawn with
 * the item_preview layout by an AddonListAdapter, on the Holo theme for API 11 and above and
 * without visible dividers.
 */
package com.caldanix.superkeyboard.theme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.pro.R;

public class AddonList extends ListActivity implements AdapterView.OnItemClickListener
{

	@Override
	protected Dialog onCreateDialog(int id) 
	{
	    Dialog dialog;
	    switch (id) {
        
	    // Id 0 is a progress box for checking featured downloads, id 1 shows the theme_set title
	    // and message with an OK that only closes it, and any other id uses the Activity default.
	    case 0:
	        ProgressDialog progress = new ProgressDialog(this);
	        progress.setTitle("Checking featured downloads...");
	        progress.setMessage("Please wait...");
	        dialog = progress;
	        break;
        
	    case 1:
	         AlertDialog.Builder builder = new AlertDialog.Builder(this)
	                 .setTitle(R.string.theme_set_title)
	                 .setMessage(R.string.theme_set_message)
	                 .setPositiveButton(R.string.ok, null);
	         dialog = builder.create();
	         break;
	    default:

	         dialog = super.onCreateDialog(id);
	         break;

	    }
	    return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if (Compat.SDK_VERSION >= 11)
		{
			setTheme(android.R.style.Theme_Holo);
		}

		// No setContentView is called, so getListView returns the default list that ListActivity
		// creates.
		getListView().setDivider(new ColorDrawable(Color.TRANSPARENT));

		setListAdapter(new AddonListAdapter(this, this, R.layout.item_preview,getResources().getStringArray(R.array.addon_list)));


		getListView().setOnItemClickListener(this);

	}




	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
	}


	@Override
	protected void onPause() 
	{
		super.onPause();
     
	}
}
