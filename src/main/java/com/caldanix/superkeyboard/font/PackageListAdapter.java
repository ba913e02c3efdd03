/*
 * List adapter for FontPackageList that shows each stored package name as the app's icon and
 * label, both looked up through the PackageManager on every bind.
 */
package com.caldanix.superkeyboard.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

final class PackageListAdapter
  extends ArrayAdapter<String>
{
  final FontPackageList activity;
  private final PackageManager packageManager;
  private final String[] packageNames;

  PackageListAdapter(FontPackageList activity, Context context, int resource, String[] objects, String[] packageNames, PackageManager packageManager)
  {
    super(context, R.layout.application_list, objects);
    this.activity = activity;
    this.packageNames = packageNames;
    this.packageManager = packageManager;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    // Recycled rows are reused, and the layout is inflated only when none is offered.
    if (convertView == null)
      view = activity.getLayoutInflater().inflate(R.layout.application_list, null);
    else
      view = convertView;
    String packageName = packageNames[position];
    // If the package is gone or a lookup fails, the error is printed and the row keeps whatever
    // the layout or a recycled view already showed.
    try
    {
      ((ImageView)view.findViewById(R.id.icon)).setImageDrawable(packageManager.getApplicationIcon(packageName));
      ((TextView)view.findViewById(R.id.name)).setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return view;
  }
}
