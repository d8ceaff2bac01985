/*
 * Expandable list that measures to the height of all its rows, for use inside another scrolling
 * container.
 */
package com.st.guotan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {
	public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
	}
    @Override 
    protected void onMeasure(int widthMeasureSpec, 
           int heightMeasureSpec) {

            // Measure with the largest AT_MOST height so every item is laid out
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST); 
            // The size fits within a MeasureSpec's size bits, so AT_MOST lets the list grow to its
            // full content height.
            super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
