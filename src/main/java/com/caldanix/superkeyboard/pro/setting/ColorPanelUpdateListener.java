/*
 * Keeps a color panel in step with a color picker: each color the picker reports is copied at once
 * onto the panel, so the panel always shows the current choice.
 */
package com.caldanix.superkeyboard.pro.setting;

import afzkl.development.mColorPicker.views.ColorPanelView;
import afzkl.development.mColorPicker.views.ColorPickerView;

final class ColorPanelUpdateListener
implements ColorPickerView.OnColorChangedListener {
    final LatinIMESettings settings;
    private final ColorPanelView colorPanel;

    ColorPanelUpdateListener(LatinIMESettings settings, ColorPanelView colorPanelView) {
        this.settings = settings;
        this.colorPanel = colorPanelView;
    }

    @Override
    public final void onColorChanged(int color) {
        this.colorPanel.setColor(color);
    }
}
