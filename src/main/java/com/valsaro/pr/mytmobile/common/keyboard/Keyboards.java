package com.valsaro.pr.mytmobile.common.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

public final class Keyboards
{
  /**
   * Force hiding the keyboard from a view.
   *
   * @param  view                        The view within the keyboard context.
   * @return True if the keyboard is hidden.
   */
  public static boolean hideKeyboard(@NonNull final View view)
  {
    final Context context = view.getContext();

    // Returns false only when the input method service is unavailable.
    final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null)
    {
      // Flags 0 hides the keyboard even if it was shown explicitly. True means a hide was
      // requested, not that a keyboard was showing.
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      return true;
    }
    return false;
  }

  private Keyboards() {}
}
