/*
 * Forwards each seek bar progress change to AlphaSettings.updateAlpha; touch start and stop are
 * ignored, so the value updates continuously while the thumb is dragged.
 */
package com.caldanix.superkeyboard;

import android.widget.SeekBar;

final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  
  final AlphaSettings settings;
  
  AlphaSeekBarListener(AlphaSettings alphaSettings) {
    
    this.settings = alphaSettings;
  }
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    
    // fromUser is not checked, so programmatic progress changes also update the alpha.
    this.settings.updateAlpha(progress);
  }
}
