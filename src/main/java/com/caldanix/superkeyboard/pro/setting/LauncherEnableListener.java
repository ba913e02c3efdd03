/*
 * On any dialog button, enables or disables the LauncherActivity component, which adds or removes
 * the app's launcher entry.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.caldanix.superkeyboard.PreferenceHelper;

final class LauncherEnableListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    LauncherEnableListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
            PackageManager pm = settings.getPackageManager();
        	// isNoIcon true disables the component and false enables it; flags of 0 leave out
        	// DONT_KILL_APP, so the system may stop the app's process.
        	pm.setComponentEnabledSetting(
        			new ComponentName(settings, LauncherActivity.class), 
        			PreferenceHelper.isNoIcon(settings) ? 
        					PackageManager.COMPONENT_ENABLED_STATE_DISABLED : 
        				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
    }
}
