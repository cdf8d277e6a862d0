package com.velraria.decadebelt.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Card list of the belt screen: shows its adapter's items side by side in one row that scrolls
 * sideways and reports a tap on an item through AdapterView's OnItemClickListener. Gallery does
 * that work.
 */
public class HorizontalListView extends Gallery {
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
