/*
 * Holds a month header view and looks up its monthHeaderText TextView once, at construction, so
 * each bind can reuse it.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valsaro.pr.mytmobile.R

class PASelectDateMonthHeaderViewContainer(view: View) : ViewContainer(view) {

    val textView: TextView = view.findViewById(R.id.monthHeaderText)
}
