/*
 * A TextView subclass that adds only the (Context, AttributeSet) constructor used by XML layout
 * inflation.
 */
package com.teltalix.bedtimestoriesand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DTextView extends TextView {

    public DTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
