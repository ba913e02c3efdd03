/*
 * Acts only as a trampoline: on creation it starts the settings activity and finishes itself, so
 * it never shows its own screen or stays on the back stack.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

// Launcher entry that moves directly to the settings screen.

public class LauncherActivity extends Activity {
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startActivity(new Intent(this, LatinIMESettings.class));
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    
}
