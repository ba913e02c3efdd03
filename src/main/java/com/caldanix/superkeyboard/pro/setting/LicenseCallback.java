/*
 * Answers license-check callbacks by showing or dismissing dialog 125 on the settings activity;
 * each callback first returns if that activity is finishing.
 */
package com.caldanix.superkeyboard.pro.setting;

import com.android.vending.licensing.LicenseCheckerCallback;

final class LicenseCallback
implements LicenseCheckerCallback {
    final LatinIMESettings settings;

    private LicenseCallback(LatinIMESettings settings) {
        this.settings = settings;
    }

    LicenseCallback(LatinIMESettings settings, byte b) {
        this(settings);
    }

    public final void a() {
        if(this.settings.isFinishing()) return;
        try {
            // dismissDialog throws if the dialog was never shown, and that case is swallowed here.
            this.settings.dismissDialog(125);
            return;
        } catch(Exception exception) {
            return;
        }
    }

    public final void b() {
        if(this.settings.isFinishing()) return;
        this.settings.showDialog(125);
    }

    public final void c() {
        if(this.settings.isFinishing()) return;
    }
}
