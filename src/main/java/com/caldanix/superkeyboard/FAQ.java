/*
 * Shows the FAQ questions in a list, handing the question and answer string arrays to FaqAdapter.
 * On API 11 and later it uses the Holo theme; on older versions it requests a left icon before the
 * content is set and assigns it after.
 */
package com.caldanix.superkeyboard;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.caldanix.superkeyboard.pro.R;

public class FAQ extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(Compat.SDK_VERSION>=11)
			setTheme(android.R.style.Theme_Holo);
		else
			requestWindowFeature(Window.FEATURE_LEFT_ICON);
		String[] questions = getResources().getStringArray(R.array.faq);
		String[] answers = getResources().getStringArray(R.array.faqvalues);

		ListAdapter adapter = new FaqAdapter(this,
				this, android.R.layout.simple_list_item_1, questions, questions,
				answers);

		ListView listView = getListView();
		listView.setAdapter(adapter);

		if(Compat.SDK_VERSION<11)
			setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.icon);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Finishing in onStop means the activity is not kept once it leaves the screen.
		this.finish();
	}
}
