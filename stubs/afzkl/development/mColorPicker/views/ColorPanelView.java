// Stand-in for outside code (a colour picker library): a panel showing one colour.
package afzkl.development.mColorPicker.views;

import android.content.Context;
import android.view.View;

public class ColorPanelView extends View {

	public ColorPanelView(Context context) {
		super(context);
	}

	/** Shows the colour. */
	public void setColor(int color) {
		setBackgroundColor(color);
	}
}
