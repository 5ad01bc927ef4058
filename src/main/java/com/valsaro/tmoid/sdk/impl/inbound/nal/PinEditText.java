/*
 * PIN text field that passes each key event to an optional listener before the input method sees
 * it, without ever consuming the event.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

public class PinEditText extends TextInputEditText {

    public KeyImeChange keyImeChangeListener;

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(null != keyImeChangeListener) {
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        // Returning false lets every key event go on to the IME and default handling, so the
        // listener only observes keys, back included.
        return false;
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    public interface KeyImeChange {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
