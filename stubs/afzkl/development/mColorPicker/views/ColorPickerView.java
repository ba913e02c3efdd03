// Stand-in for outside code (a colour picker library): a small working picker. Across: the hue;
// down: from white through the pure hue to black. getColor() is the picked colour.
package afzkl.development.mColorPicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private static final int[] HUES = { 0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000 };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnColorChangedListener listener;
	private int color = Color.WHITE;
	private float markX = -1;
	private float markY = -1;

	public ColorPickerView(Context context) {
		super(context);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	public void setColor(int color) {
		this.color = color;
		markX = -1;
		invalidate();
	}

	/** The picked colour. */
	public int getColor() {
		return color;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec);
		setMeasuredDimension(w, w / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h, paint);
		paint.setShader(new LinearGradient(0, 0, 0, h, new int[] { 0xffffffff, 0x00ffffff, 0x00000000, 0xff000000 },
				new float[] { 0, 0.5f, 0.5f, 1 }, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h, paint);
		paint.setShader(null);
		if (markX >= 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawCircle(markX, markY, 12, paint);
			paint.setStyle(Paint.Style.FILL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		markX = Math.max(0, Math.min(getWidth() - 1, event.getX()));
		markY = Math.max(0, Math.min(getHeight() - 1, event.getY()));
		float t = markY / getHeight();
		int hue = Color.HSVToColor(new float[] { 360f * markX / getWidth(), 1, 1 });
		// the upper half blends white over the hue, the lower half black
		int over = t < 0.5f ? 255 : 0;
		float amount = t < 0.5f ? 1 - 2 * t : 2 * t - 1;
		color = Color.rgb(blend(Color.red(hue), over, amount), blend(Color.green(hue), over, amount),
				blend(Color.blue(hue), over, amount));
		if (listener != null) listener.onColorChanged(color);
		invalidate();
		return true;
	}

	private static int blend(int from, int to, float amount) {
		return Math.round(from + (to - from) * amount);
	}
}
