/*
 * Builds the FAQ rows from parallel questions and answers arrays. Each row's TextView gets the
 * question in bold with the answer on the next line, both HTML-escaped.
 */
package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The FAQ rows: each question in bold with its answer under it. */
final class FaqAdapter extends ArrayAdapter<String> {
	private final String[] questions;
	private final String[] answers;

	FaqAdapter(Context context, Activity activity, int layout, String[] items, String[] questions, String[] answers) {
		super(context, layout, items);
		this.questions = questions;
		this.answers = answers;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the row layout to be a plain TextView, which ArrayAdapter's default
		// binding also needs.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Escaping keeps any markup in the strings as literal text. Position indexes both arrays
		// directly, so each needs at least as many entries as items.
		row.setText(Html.fromHtml("<b>" + Html.escapeHtml(questions[position]) + "</b><br/>"
				+ Html.escapeHtml(answers[position])));
		return row;
	}
}
