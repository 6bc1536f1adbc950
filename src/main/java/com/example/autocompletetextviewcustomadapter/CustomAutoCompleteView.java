package com.example.autocompletetextviewcustomadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * AutoCompleteTextView that shows every row its adapter holds. The rows are already chosen by the
 * text watcher's database query, so the built-in prefix filter is bypassed.
 */
public class CustomAutoCompleteView extends AutoCompleteTextView {

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		// An empty prefix lets the adapter's filter pass all rows, and its result opens the list.
		super.performFiltering("", keyCode);
	}

	@Override
	protected void replaceText(CharSequence text) {
		// The rows have no useful toString(); each host's item click sets the text itself.
	}
}
