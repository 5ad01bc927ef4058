package com.valsaro.pr.mytmobile.common.keyboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Hides the soft keyboard when the input method reports the Done action.
 */
public final class DoneActionKeyListener implements TextView.OnEditorActionListener
{
  @Override
  public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
  {
    // Check if the keyboard is being closed by the "done" key. Ignore other keys.
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      return Keyboards.hideKeyboard(v);
    }
    // False leaves other actions to the default editor handling.
    return false;
  }
}
