package com.wellalio.fitnessapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of the rows of an adapter (week days, exercise categories). The rows sit in
 * one horizontal LinearLayout; setCenter marks one row as selected and scrolls it to the middle.
 */
public class CustomHorizontalScrollview extends HorizontalScrollView {

    private LinearLayout layout;
    private int centerIndex = 0;
    private boolean centerPending = false;

    public CustomHorizontalScrollview(Context context) {
        super(context);
    }

    public CustomHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the content with one view per adapter row, in adapter order. The rows handle
     * their own clicks.
     */
    public void setAdapter(Context context, BaseAdapter adapter) {
        removeAllViews();
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            layout.addView(adapter.getView(i, null, layout));
        }
    }

    /**
     * Marks the row at this index as selected (and every other row as not selected) and scrolls
     * so that it sits in the middle, as far as the strip allows. Called after setAdapter. An
     * index with no row clears the selection only.
     */
    public void setCenter(int index) {
        centerIndex = index;
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setSelected(i == index);
        }
        // Rows that are not laid out yet have no position: the scroll then waits for the layout.
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToCenter();
        } else {
            centerPending = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerPending) {
            centerPending = false;
            scrollToCenter();
        }
    }

    private void scrollToCenter() {
        View row = layout.getChildAt(centerIndex);
        if (row != null) {
            scrollTo(row.getLeft() + row.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

}
