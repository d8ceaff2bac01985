package com.st.guotan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
	 public MyListView(Context context) {
	      super(context);
	  }

	  public MyListView(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	  }

	  public MyListView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	  }

	  /**
	   * Shifting by 2 leaves the two mode bits free; the list takes its full content height and
	   * does not scroll itself.
	   */
	  @Override
	  public void onMeasure(int widthMeaseureSpec, int heightMeasureSpec) {
	      // Measure with the largest AT_MOST height so every item is laid out
	      int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	      super.onMeasure(widthMeaseureSpec, expandSpec);
	  }

}
