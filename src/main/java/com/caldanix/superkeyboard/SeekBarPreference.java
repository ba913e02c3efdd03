/*
 * Dialog preference whose body comes from the seekbar_dialog layout. The OK and Cancel texts come
 * from platform strings, with English fallbacks. The dialog icon is taken off the title and shown
 * in the layout's icon view instead; that view is hidden when there is no icon. Subclasses find
 * the slider through findSeekBar.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.caldanix.superkeyboard.pro.R;

public class SeekBarPreference extends DialogPreference {
        
        private Drawable dialogIcon;
        
        private static final String TAG = "SeekBarPreference";

        public SeekBarPreference(
                        Context context,
                        AttributeSet attrs) {
                super(context, attrs);
                Resources res = context.getResources();

                setDialogLayoutResource(R.layout.seekbar_dialog);
                setPositiveButtonText(Compat.getStringOrDefault(res, android.R.string.ok, "OK"));
                setNegativeButtonText(Compat.getStringOrDefault(res, android.R.string.cancel, "Cancel"));
                // The icon is saved before it is cleared, so it appears in the body and not in the
                // title bar.
                dialogIcon = getDialogIcon();
                setDialogIcon(null);
        }
        
        @Override
        protected void onBindDialogView(View v) {
                super.onBindDialogView(v);
                // The layout must contain android.R.id.icon, or setting the image or visibility
                // below throws a NullPointerException.
                ImageView imageView = (ImageView) v.findViewById(android.R.id.icon);
                if (dialogIcon != null) {
                        imageView.setImageDrawable(dialogIcon);
                }else {
                        imageView.setVisibility(View.GONE);
                }
        }
        
        protected static SeekBar findSeekBar(View v) {
                return (SeekBar) v.findViewById(R.id.seekbar);
        }
}
