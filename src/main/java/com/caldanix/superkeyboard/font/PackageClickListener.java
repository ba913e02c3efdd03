/*
 * Opens FontList for the tapped package, passing its name as the "pname" extra that FontList
 * requires. The position indexes the same array that backs the package list adapter.
 */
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

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(activity, FontList.class);
    intent.putExtra("pname", packageNames[position]);
    activity.startActivity(intent);
  }
}
