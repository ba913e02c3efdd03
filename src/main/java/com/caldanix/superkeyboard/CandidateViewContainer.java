/*
 * Holds the toolbar buttons above the keyboard, sends their clicks to the ime, and paints a
 * background behind them. attach stores the ime, finds the buttons and wires them, then refreshes
 * the language label and theme icons. onDraw draws nothing extra until setHost has supplied a
 * keyboard with a height. It then builds the background once and keeps it in cachedBackground,
 * reusing it until the keyboard height changes or clearCachedBackground is called.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.util.Locale;

public class CandidateViewContainer extends LinearLayout implements View.OnClickListener {

    
    private LatinIME ime;
    
    private ImageButton viewButton;
    private ImageButton voiceButton;
    private ImageButton settingButton;
    private Button langButton;
    private ImageButton hideButton;
        
    
    /**
     * Background built for the current keyboard height; null forces a rebuild on the next draw.
     */
    private Drawable cachedBackground=null; 
    private Drawable defaultBackground=null;
    /**
     * Keyboard height the cache was built for; -1 guarantees a build on the first draw.
     */
    private int cachedHeight=-1;
    private int backgroundMode=1;
    /**
     * -1 means the alpha has not been loaded yet; onDraw reads it once from PreferenceHelper.
     */
    private int backgroundAlpha=-1;
    
    private KeyboardSwitcher keyboardHost=null;
    
	public CandidateViewContainer(Context context) {
		super(context);
		setWillNotDraw(false);
		Resources r=context.getResources();
		defaultBackground = r.getDrawable(R.drawable.keyboard_background);
	}
	
	public CandidateViewContainer(Context context ,AttributeSet attr) {
		super(context, attr);
		setWillNotDraw(false);
		Resources r = context.getResources();
		defaultBackground=r.getDrawable(R.drawable.keyboard_background);
	}
	private void bindButtons() {
		
		settingButton = (ImageButton) findViewById(R.id.toolbar_setting);		
		hideButton = (ImageButton) findViewById(R.id.toolbar_hide);
	    voiceButton = (ImageButton) findViewById(R.id.toolbar_voice);
		viewButton = (ImageButton) findViewById(R.id.toolbar_view);
		langButton = (Button) findViewById(R.id.toolbar_lang);
		
		View[] buttons= {
				settingButton,
				hideButton,
				voiceButton,
				viewButton,
				langButton,
		};
		for(View button : buttons) {
			button.setOnClickListener(this);
		}
		
		
	}
	
	/**
	 * Must run after the layout is inflated, since it looks up the buttons by id; a missing button
	 * would fail when its listener is set.
	 */
	public final void attach(LatinIME ime) {
		
		this.ime=ime;
		
		settingButton = (ImageButton) findViewById(R.id.toolbar_setting);		
		hideButton = (ImageButton) findViewById(R.id.toolbar_hide);
	    voiceButton = (ImageButton) findViewById(R.id.toolbar_voice);
		viewButton = (ImageButton) findViewById(R.id.toolbar_view);
		langButton = (Button) findViewById(R.id.toolbar_lang);
		
		View[] buttons = {
				settingButton,
				hideButton,
				voiceButton,
				viewButton,
				langButton,
		};
		for(View button : buttons) {
			button.setOnClickListener(this);
		}
		
		updateLangLabel();
		updateTheme();
	}
	
	
	public final void updateLangLabel() {
		if(ime!=null && ime.getInputLanguage()!=null) {
			// Builds a Locale from the ime's input language string to get its display name for the
			// button.
			Locale l = new Locale(ime.getInputLanguage());
			langButton.setText(LanguageSwitcher.capitalize(InputLanguageSelection.getLanguageDisplayName(l)));
		}
		
	}
	
	/**
	 * Sets the fallback background drawable and the mode used to render it.
	 */
	public final void setBackground(Drawable background,int mode) {
		// Takes effect only once the cache is cleared, since onDraw reuses cachedBackground until
		// it is rebuilt.
		defaultBackground=background;
		backgroundMode = mode;
	}
	
	public final void clearCachedBackground() {
		cachedBackground=null;
	}
	@Override
	protected void onDraw(Canvas c) {
        if (c == null)
        	return;
        super.onDraw(c);
        if(keyboardHost==null || 
        		keyboardHost.getKeyboardView()==null || 
        		keyboardHost.getKeyboardView().getKeyboard()==null) return;
        final int kHeight = keyboardHost.getKeyboardView().getKeyboard().getHeight();
        final int candidateHeight=getResources().getDimensionPixelSize(R.dimen.candidate_strip_height);
        
        // A change in keyboard height, for example after rotation, leads to a rebuild so the image
        // matches the new size.
        if(cachedBackground==null || 
        		cachedHeight!=kHeight) {
        	
        	final Configuration config=getResources().getConfiguration();
        	// A per-orientation background file takes priority over the default drawable when it
        	// exists and is readable.
        	File f = BackgroundPreference.getBackgroundFile(getContext(), config.orientation);
        	
        	if(f.exists() && (f.canRead())) {
        		cachedBackground = new BitmapDrawable(BitmapFactory.decodeFile(f.getAbsolutePath()));
        		// The decoded image is passed the canvas width and the combined strip plus
        		// keyboard height, together with 0, 0 and the strip's width and height.
        		cachedBackground = Compat.renderDrawableAt(cachedBackground,c.getWidth(),kHeight+candidateHeight,0,0, c.getWidth(),candidateHeight);
        	} else {
        		cachedBackground=defaultBackground;
        		if (backgroundMode==0 || 
        				backgroundMode==4) {
	            		// these modes render the background across the strip and keyboard height
        			

        			cachedBackground = Compat.renderDrawableAt(cachedBackground,c.getWidth(),kHeight+candidateHeight,0,0, c.getWidth(),candidateHeight);
            	    	

            	}
        	}
        	// Bounds are the strip size, e.g. width 480 with a strip height of 40 gives 0,0 to
        	// 480,40.
        	cachedBackground.setBounds(0, 0,c.getWidth(), candidateHeight);
        	cachedHeight=kHeight;
        	
        }
        
        
        if(backgroundAlpha<0)
        	backgroundAlpha=PreferenceHelper.getBackgroundAlpha(getContext());
        cachedBackground.setAlpha(backgroundAlpha);
        cachedBackground.draw(c);
    }

	public final void setHost(KeyboardSwitcher aHost) {
		keyboardHost=aHost;
	}
	/**
	 * Sets custom alpha value for background
	 */
	public final void setBackgroundAlpha(int alpha) {
		backgroundAlpha=alpha;
	}
	public final void updateTheme() {
		if(ime!=null && ime.getKeyboardTheme()!=null) {
			KeyboardTheme theme=ime.getKeyboardTheme();
			// Theme type 0 takes the label colour from the theme; every other type uses dark gray.
			if (theme.getThemeType()== 0)
				langButton.setTextColor(theme.getColor("text_color"));
			else
				langButton.setTextColor(Color.DKGRAY);
			viewButton.setBackgroundDrawable(theme.getDrawable("toolbar_left_bg"));
			langButton.setBackgroundDrawable(theme.getDrawable("toolbar_center_bg"));
			voiceButton.setBackgroundDrawable(theme.getDrawable("toolbar_right_bg"));

			settingButton.setImageDrawable(theme.getDrawable("toolbar_setting"));
			voiceButton.setImageDrawable(theme.getDrawable("toolbar_voice"));
			hideButton.setImageDrawable(theme.getDrawable("toolbar_hide"));
			viewButton.setImageDrawable(theme.getDrawable("toolbar_view"));
			
			
		}
	}
    @Override
    public void onClick(View v) {
    	// Clicks before attach are ignored; after that each button is matched by identity to one
    	// ime action.
    	if(ime==null) return;
    	if(v==settingButton) {
    		ime.showSettings(settingButton);
    	} else if (v == viewButton) {
    		ime.toggleKeyboardView();
    	
    	} else if (v==voiceButton) {
    		ime.startVoiceInput();
    	} else if (v==langButton) {
    		ime.switchLanguage();
    	} else if (v==hideButton) {
    		ime.hideKeyboard();
    	}
    }

}
