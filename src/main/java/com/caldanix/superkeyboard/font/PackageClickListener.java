package com.caldanix.superkeyboard.font;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PackageClickListener
  implements AdapterView.OnItemClickListener
{
  final FontPackageList activity;
  private final String[] packageNames;

  PackageClickListener(FontPackageList activity, String[] packageNames)
  {
    this.activity = activity;
    this.packageNames = packageNames;
  }

  /**
   * Passes the tapped package name as "pname", the extra FontList needs, or it finishes.
   */
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long arg)
  {
    Intent localIntent = new Intent(activity, FontList.class);
    localIntent.putExtra("pname", packageNames[paramInt]);
    activity.startActivity(localIntent);
  }
}
