package com.caldanix.superkeyboard.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

/**
 * Rows show the icon and label of each recorded font package.
 */
final class PackageListAdapter
  extends ArrayAdapter<String>
{
  final FontPackageList activity;
  private final PackageManager packageManager;
  private final String[] packageNames;

  PackageListAdapter(FontPackageList activity, Context paramContext, int paramInt, String[] paramArrayOfString1, String[] paramArrayOfString2, PackageManager paramPackageManager)
  {
    super(paramContext, R.layout.application_list, paramArrayOfString1);
    this.activity = activity;
    packageNames = paramArrayOfString2;
    packageManager = paramPackageManager;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    if (paramView == null)
      localView = activity.getLayoutInflater().inflate(R.layout.application_list, null);
    else
      localView = paramView;
    String str = packageNames[paramInt];
    // A package uninstalled since it was recorded throws here; the row keeps what it showed
    // before, possibly from a recycled view.
    try
    {
      ((ImageView)localView.findViewById(R.id.icon)).setImageDrawable(packageManager.getApplicationIcon(str));
      ((TextView)localView.findViewById(R.id.name)).setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0)));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localView;
  }
}
