package com.evdedex.lpdatepicker.calendar.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.evdedex.lpdatepicker.ui.CustomTextView
import java.util.Calendar

/**
 * One month of the date range calendar: a row a week, a cell a day. Days outside the selectable
 * range are dimmed and take no taps; the selected days are highlighted.
 */
class LPDateRangeMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Draws [month] (any day of it). [isSelectable] and [isSelected] decide each day's look;
     * [onDayClicked] gets the tapped day.
     */
    fun drawMonth(
        month: Calendar,
        isSelectable: (Calendar) -> Boolean,
        isSelected: (Calendar) -> Boolean,
        onDayClicked: (Calendar) -> Unit
    ) {
        removeAllViews()
        val day = month.clone() as Calendar
        day.set(Calendar.DAY_OF_MONTH, 1)
        // Start the first row on the week's first day, so the month's days fall under their names.
        while (day.get(Calendar.DAY_OF_WEEK) != day.firstDayOfWeek) {
            day.add(Calendar.DAY_OF_MONTH, -1)
        }
        val monthNumber = month.get(Calendar.MONTH)
        do {
            val week = LinearLayout(context).apply { orientation = HORIZONTAL }
            repeat(DAYS_IN_WEEK) {
                val cellDay = day.clone() as Calendar
                val cell = CustomTextView(context).apply {
                    gravity = Gravity.CENTER
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                }
                if (cellDay.get(Calendar.MONTH) == monthNumber) {
                    cell.text = cellDay.get(Calendar.DAY_OF_MONTH).toString()
                    val selectable = isSelectable(cellDay)
                    cell.isEnabled = selectable
                    cell.isSelected = isSelected(cellDay)
                    cell.alpha = if (selectable) 1f else DISABLED_ALPHA
                    if (cell.isSelected) cell.setBackgroundColor(SELECTED_COLOR)
                    if (selectable) cell.setOnClickListener { onDayClicked(cellDay) }
                }
                week.addView(cell)
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            addView(week)
        } while (day.get(Calendar.MONTH) == monthNumber)
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val DISABLED_ALPHA = 0.3f
        val SELECTED_COLOR = Color.parseColor("#E20074")
    }
}
