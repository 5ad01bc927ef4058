/*
 * An edit text that hands every key event to an optional KeyImeChangeListener before the input
 * method sees it, letting PinActivity react to the back key while the keyboard is open.
 */
package com.valsaro.pushhandlersdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

public class PinEditText extends TextInputEditText {
    public KeyImeChangeListener keyImeChangeListener;

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (this.keyImeChangeListener != null) {
            this.keyImeChangeListener.onKeyIme(keyCode, event);
        }
        // Returning false leaves the event unconsumed, so normal handling still follows, and back
        // still closes the keyboard.
        return false;
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        this.keyImeChangeListener = listener;
    }

    /**
     * Receives key events before the input method handles them.
     */
    public interface KeyImeChangeListener {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
