/*
 * List adapter for FontList that draws each row in the typeface of its own font file. The face is
 * loaded from the other package's AssetManager using the file's asset-relative path.
 */
package com.caldanix.superkeyboard.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.util.List;

final class FontPreviewAdapter
  extends ArrayAdapter<File>
{
  private final AssetManager assets;
  private final List<File> fonts;
  final FontList fontList;

  FontPreviewAdapter(FontList fontList, Context context, int resource, List<File> objects, List<File> fonts, AssetManager assets)
  {
    super(context, R.layout.item, objects);
    this.fontList = fontList;
    this.fonts = fonts;
    this.assets = assets;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    // Reuses the recycled row when the list offers one and inflates the item layout only
    // otherwise.
    if (convertView == null)
      view = fontList.getLayoutInflater().inflate(R.layout.item, null);
    else
      view = convertView;
    File fontFile = fonts.get(position);
    // A new Typeface is created from the asset on every bind, including for recycled rows.
    Typeface typeface = Typeface.createFromAsset(assets, fontFile.getPath());
    ((TextView)view.findViewById(R.id.txt)).setTypeface(typeface);
    return view;
  }
}
