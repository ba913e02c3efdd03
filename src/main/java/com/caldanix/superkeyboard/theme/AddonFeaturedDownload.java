/*
 * List screen for featured add-ons: on creation it applies the Holo theme on API 11 and above,
 * sets the download layout without visible dividers, and starts a FeaturedListLoader with a
 * FeaturedDownloadAdapter built over the items list.
 */
package com.caldanix.superkeyboard.theme;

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

import java.util.ArrayList;
import java.util.List;

public class AddonFeaturedDownload extends ListActivity implements AdapterView.OnItemClickListener
{
	static final int DIALOG_PROGRESS = 0;
	static final int DIALOG_INFO = 1;
	static final int DIALOG_SPARE = 2;
	 
	List items = new ArrayList();

	
@Override
protected Dialog onCreateDialog(int id) 
{
    Dialog dialog;
    switch (id) 
    {
    // Dialog id 0 is a progress box for the list download; any other id falls back to the Activity
    // default.
    case DIALOG_PROGRESS:
        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Downloading list...");
        progress.setMessage("Please wait...");
        dialog = progress;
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
			// This is set before setContentView, so the inflated layout picks up the Holo theme.
			setTheme(android.R.style.Theme_Holo);
		}
		setContentView(R.layout.themedownload);


		// A transparent divider hides the lines between rows.
		getListView().setDivider(new ColorDrawable(Color.TRANSPARENT));

		FeaturedDownloadAdapter adapter = new FeaturedDownloadAdapter(this, this, android.R.layout.simple_list_item_1,items);

		new FeaturedListLoader(this, adapter).execute();
	}




	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		
			
			

	}
}
