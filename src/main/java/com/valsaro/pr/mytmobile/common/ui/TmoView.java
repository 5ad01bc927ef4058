/*
 * View subclass with no added behaviour; its constructors forward to View's, so it can be built in
 * code or inflated from XML with a default style.
 */
package com.valsaro.pr.mytmobile.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TmoView extends View {
    public TmoView(Context context) {
        super(context);
    }

    public TmoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TmoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
