package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.caldanix.superkeyboard.cropimage.MonitoredActivity;
import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a custom keyboard background image for the current orientation. The picked image is saved
 * on a background thread (the run method) behind a progress dialog; when that closes, the preview
 * and the running keyboard show it.
 */
public class BackgroundPreference extends MonitoredActivity
		implements View.OnClickListener, Runnable, DialogInterface.OnDismissListener {
	private static final int PICK_IMAGE = 1;
	private ImageView preview;
	private Uri pickedImage;

	/** The background image of the orientation (Configuration.orientation); it may not exist. */
	public static File getBackgroundFile(Context c, int orientation) {
		return TransparencyPreference.getCustomImageFile(c,
				orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_preference);
		preview = (ImageView) findViewById(R.id.preview);
		findViewById(R.id.pick).setOnClickListener(this);
		findViewById(R.id.remove).setOnClickListener(this);
		preview.setImageBitmap(BitmapFactory.decodeFile(file().getPath()));
	}

	private File file() {
		return getBackgroundFile(this, getResources().getConfiguration().orientation);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.pick) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
		} else {
			file().delete();
			onDismiss(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
		pickedImage = data.getData();
		startBackgroundJob("Saving the image", this).setOnDismissListener(this);
	}

	/** The background job: the picked image, at most about the screen's width, becomes the background. */
	public void run() {
		File file = file();
		File part = new File(file.getPath() + ".part");
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {
			options.inJustDecodeBounds = true;
			try (InputStream in = getContentResolver().openInputStream(pickedImage)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			options.inSampleSize = Math.max(1, options.outWidth / getResources().getDisplayMetrics().widthPixels);
			options.inJustDecodeBounds = false;
			try (InputStream in = getContentResolver().openInputStream(pickedImage);
					OutputStream out = new FileOutputStream(part)) {
				BitmapFactory.decodeStream(in, null, options).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			part.renameTo(file);
		} catch (Exception e) {
			part.delete();
		}
	}

	/** The progress dialog closed, or the image was removed: the preview and the keyboard follow. */
	public void onDismiss(DialogInterface dialog) {
		preview.setImageBitmap(BitmapFactory.decodeFile(file().getPath()));
		getContentResolver().notifyChange(LatinIME.SETTINGS_URI, null);
	}
}
