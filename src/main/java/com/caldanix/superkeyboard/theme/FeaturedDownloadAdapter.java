package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The featured add-ons by name, filled by FeaturedListLoader.
 */
final class FeaturedDownloadAdapter extends ArrayAdapter<Object> {

	FeaturedDownloadAdapter(AddonFeaturedDownload host, Context context, int resource, List items) {
		super(context, resource, items);
	}

}
