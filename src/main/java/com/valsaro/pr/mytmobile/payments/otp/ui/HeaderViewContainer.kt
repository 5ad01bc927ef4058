/*
 * Holds a month header view and caches its title text view, which the month binder fills.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valsaro.pr.mytmobile.R

public class HeaderViewContainer(
  view: View,
) : ViewContainer(view) {
  public val textView: TextView = view.findViewById(R.id.monthHeaderText)
}
