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

/**
 * Shows each font file as a row whose text is drawn in that font, loaded from the other package's
 * assets.
 */
final class FontPreviewAdapter
  extends ArrayAdapter<File>
{
  private final AssetManager assets;
  private final List<File> fonts;
  final FontList fontList;

  FontPreviewAdapter(FontList fontList, Context paramContext, int paramInt, List<File> paramList1, List<File> paramList2, AssetManager paramAssetManager)
  {
    // FontList passes one list as both lists, so the row count matches fonts.
    super(paramContext, R.layout.item, paramList1);
    this.fontList = fontList;
    fonts = paramList2;
    assets = paramAssetManager;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    if (paramView == null)
      localView = fontList.getLayoutInflater().inflate(R.layout.item, null);
    else
      localView = paramView;
    File localFile = (File)fonts.get(paramInt);
    // A new Typeface is made on every bind, recycled rows included.
    Typeface localTypeface = Typeface.createFromAsset(assets, localFile.getPath());
    ((TextView)localView.findViewById(R.id.txt)).setTypeface(localTypeface);
    return localView;
  }
}
