/*
 * A Button subclass that adds only the (Context, AttributeSet) constructor used by XML layout
 * inflation.
 */
package com.teltalix.bedtimestoriesand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class DButton extends Button {

    public DButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
