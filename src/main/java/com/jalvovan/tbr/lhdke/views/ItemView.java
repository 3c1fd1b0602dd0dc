/*
 * A horizontal row built in code. The label takes all spare width through weight 1, which pushes
 * the value TextView to the right edge.
 */
package com.jalvovan.tbr.lhdke.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A profile row: its label (android:text in the layout) on the left, a value on the right.
 */
public class ItemView extends LinearLayout {

    private final TextView tvRight;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(40, 0, 40, 0);
        // Reads only android:text from the layout's attributes. When it is not set, getText
        // returns null and the label stays empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView tvLabel = new TextView(context);
        tvLabel.setText(array.getText(0));
        // Recycled straight after its one read, as the platform requires for TypedArray.
        array.recycle();
        tvLabel.setTextColor(0xFF222222);
        addView(tvLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvRight = new TextView(context);
        tvRight.setTextColor(0xFF888888);
        addView(tvRight);
    }

    /**
     * Callers set the shown value through this view, and getRightValue reads it back as a string.
     */
    public TextView getTvRight() {
        return tvRight;
    }

    public String getRightValue() {
        return tvRight.getText().toString();
    }
}
