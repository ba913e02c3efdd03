package com.caldanix.superkeyboard.pro.setting;

import afzkl.development.mColorPicker.views.ColorPickerView;

import android.content.DialogInterface;

final class ColorPickerApplyListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;
    private final ColorPickerView colorPicker;

    ColorPickerApplyListener(LatinIMESettings settings, ColorPickerView colorPickerView) {
        this.settings = settings;
        this.colorPicker = colorPickerView;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // Takes the picker's color at the moment of the click. which is not checked, so any button
        // wired here applies it.
        this.settings.applyPickedColor(this.colorPicker.getColor());
    }
}
