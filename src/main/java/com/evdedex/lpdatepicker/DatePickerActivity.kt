/*
 * Shows a date picker built from a CalendarInitInfo passed in the launch intent, and returns the
 * selected dates as epoch seconds in the result intent. The month spinner, year spinner and
 * calendar view all share currentDate, and each one's listener updates the others so they show the
 * same month. All three are bounded by the info's min and max dates. A missing or null info
 * cancels at once. Confirm returns RESULT_OK only when the calendar holds both a start and an end
 * date.
 */
package com.evdedex.lpdatepicker

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity

import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes
import com.evdedex.lpdatepicker.calendar.views.LPICalendarListener
import com.evdedex.lpdatepicker.calendar.views.LPICalendarPageChangedListener
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding

import java.util.Calendar

class DatePickerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDatePickerBinding
    private val yearList = mutableListOf<Int>()
    private val monthList = mutableListOf<String>()
    /**
     * Set only by onDateRangeSelected, as epoch milliseconds divided by 1000. They stay null until
     * the calendar reports a selection.
     */
    private var startDateInSeconds: Long? = null
    private var endDateInSeconds: Long? = null
    /**
     * Assigned in initViews before any listener is attached. Listeners both change it in place
     * with set() and replace it with clones.
     */
    private lateinit var currentDate: Calendar
    private var dateFormat = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDatePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra and a null parcel both cancel. The return keeps initViews from running
        // with no info.
        if (intent.hasExtra(CALENDAR_INIT_INFO)) {
            val info = intent.getParcelableExtra<CalendarInitInfo>(CALENDAR_INIT_INFO)
            if (info == null) {
                cancelAndClose()
                return
            }
            initViews(info!!)
        } else {
            cancelAndClose()
        }
    }

    private fun cancelAndClose() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun initViews(info: CalendarInitInfo) {
        dateFormat = info.dateFormat
        binding.apply {
            tvHeader.text = info.title
            val minDate = CalendarUtils.getCalendarDate(info.minDate)
            val maxDate = CalendarUtils.getCalendarDate(info.maxDate)
            // The starting cursor is now, clamped by milliseconds into the min–max window. For
            // example, if minDate is later than now, the cursor starts at minDate.
            var minCurrentDate = Calendar.getInstance().timeInMillis
            if (minCurrentDate < info.minDate || minCurrentDate > info.maxDate) {
                when {
                    minCurrentDate < info.minDate -> {
                        minCurrentDate = info.minDate
                        currentDate = CalendarUtils.getCalendarDate(minCurrentDate)
                    }
                    minCurrentDate > info.maxDate -> {
                        minCurrentDate = info.maxDate
                        currentDate = CalendarUtils.getCalendarDate(minCurrentDate)
                    }
                }
            } else {
                currentDate = CalendarUtils.getCalendarDate(minCurrentDate)
            }
            // Spinner positions index monthList, not calendar months, so every lookup goes through
            // the displayed name. monthNames[month] finds the position, and
            // monthNames.indexOf(name) gives the month back.
            val monthNames = CalendarUtils.getMonthNameList(this@DatePickerActivity)
            monthList.addAll(CalendarUtils.getMonthRange(minDate, maxDate, currentDate, this@DatePickerActivity))
            val adapterMonth = ArrayAdapter(this@DatePickerActivity, R.layout.lp_spinner_item, monthList as List<String>)
            spMonth.adapter = adapterMonth
            spMonth.isSelected = false
            val currentMonth = monthList.indexOf(monthNames[currentDate.get(Calendar.MONTH)])
            // The initial month is selected before the listener below is attached.
            spMonth.setSelection(currentMonth, true)
            spMonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only MONTH changes, so the day and year kept in the cursor carry over before
                    // it is pushed to the calendar view.
                    currentDate.set(Calendar.MONTH, monthNames.indexOf(monthList[position]))
                    binding.calendar.setCurrentMonth(currentDate)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
            yearList.addAll(CalendarUtils.getYearRange(minDate, maxDate))
            val adapterYear = ArrayAdapter(this@DatePickerActivity, R.layout.lp_spinner_item, yearList as List<Int>)
            spYear.adapter = adapterYear
            spYear.isSelected = false
            val currentPosition = yearList.indexOf(currentDate.get(Calendar.YEAR))
            spYear.setSelection(currentPosition, true)

            spYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A new year can push the cursor out of bounds. For example, if max is March
                    // and the cursor is in November of the year before, picking max's year gives a
                    // November after max. The cursor is then replaced by a clone of maxDate, so
                    // later set() calls leave the bound itself unchanged.
                    currentDate.set(Calendar.YEAR, yearList[position])
                    // 1: clamped to the min date, 2: clamped to the max date
                    var changeMonthPosition = 0
                    when {
                        currentDate.before(minDate) -> {
                            changeMonthPosition = 1
                            currentDate = minDate.clone() as Calendar
                        }
                        currentDate.after(maxDate) -> {
                            changeMonthPosition = 2
                            currentDate = maxDate.clone() as Calendar
                        }
                    }
                    // The list is rebuilt in place because adapterMonth wraps this same list
                    // object. notifyDataSetChanged below refreshes the spinner.
                    monthList.clear()
                    monthList.addAll(CalendarUtils.getMonthRange(minDate, maxDate, currentDate,
                        this@DatePickerActivity))
                    binding.calendar.setCurrentMonth(currentDate)
                    // After a clamp, the cursor sits on the first or last allowed month, selected
                    // by position 0 or lastIndex. Otherwise the month is found by its text.
                    when(changeMonthPosition) {
                        1 -> spMonth.setSelection(0)
                        2 -> spMonth.setSelection(monthList.lastIndex)
                        else -> spMonth.setSelection(monthList.indexOf(CalendarUtils.getMonthText(currentDate, this@DatePickerActivity)))
                    }
                    adapterMonth.notifyDataSetChanged()
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // The visible months and the selectable days use the same min–max bounds as the
            // spinners.
            calendar.setVisibleMonthRange(minDate, maxDate)
            calendar.setSelectableDateRange(minDate, maxDate)
            calendar.setCurrentMonth(currentDate)
            calendar.setSelectMode(LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
            var dateSelectionMode = LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
            // RANGE maps to FREE_RANGE, and every other Type (here only SINGLE) maps to SINGLE.
            when(info.type) {
                Type.RANGE -> dateSelectionMode = LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                else -> dateSelectionMode = LPICalendarStyleAttributes.DateSelectionMode.SINGLE
            }
            calendar.setSelectMode(dateSelectionMode)
            calendar.setCalendarListener(object : LPICalendarListener {
                override fun onFirstDateSelected(startDate: Calendar) {}

                // Both modes report here. Both ends are stored as whole seconds, truncated
                // (1700000000999 ms becomes 1700000000), and the bottom panel is shown.
                override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                    bottomWrapper.visibility = View.VISIBLE
                    startDateInSeconds = startDate.timeInMillis.div(1000L)
                    endDateInSeconds = endDate.timeInMillis.div(1000L)
                    // Only RANGE shows the end date, the arrow and the end weekday.
                    if(info.type == Type.RANGE) {
                        tvEndDate.visibility = View.VISIBLE
                        tvEndDayOfWeek.visibility = View.VISIBLE
                        imgArrow.visibility = View.VISIBLE
                        tvStartDate.text = CalendarUtils.getDateText(startDate,
                            this@DatePickerActivity.getString(R.string.lp_datepicker_date_text_format),
                            this@DatePickerActivity)
                        tvStartDayOfWeek.text = CalendarUtils.getDayOfWeek(startDate, this@DatePickerActivity)
                        tvEndDate.text = CalendarUtils.getDateText(endDate,
                            this@DatePickerActivity.getString(R.string.lp_datepicker_date_text_format),
                            this@DatePickerActivity)
                        tvEndDayOfWeek.text = CalendarUtils.getDayOfWeek(endDate, this@DatePickerActivity)
                    } else {
                        // In single mode only the start fields are filled, and they are centred in
                        // place of the end fields.
                        tvStartDate.gravity = Gravity.CENTER_HORIZONTAL
                        tvStartDayOfWeek.gravity = Gravity.CENTER_HORIZONTAL
                        tvStartDate.text = CalendarUtils.getDateText(startDate,
                            this@DatePickerActivity.getString(R.string.lp_datepicker_date_text_format),
                            this@DatePickerActivity)
                        tvStartDayOfWeek.text = CalendarUtils.getDayOfWeek(startDate, this@DatePickerActivity)
                    }
                }
            })

            calendar.setOnPageChangeListener(object : LPICalendarPageChangedListener {
                override fun onCalendarChanged(calendar: Calendar) {
                    // The year is compared before currentDate is replaced. The month list depends
                    // on the year, so it is rebuilt only when the year changes.
                    val isChangeYear = calendar.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR)
                    currentDate = calendar.clone() as Calendar
                    if(isChangeYear) {
                        monthList.clear()
                        monthList.addAll(CalendarUtils.getMonthRange(minDate, maxDate,
                            currentDate, this@DatePickerActivity))
                    }
                    spMonth.setSelection(monthList.indexOf(CalendarUtils.getMonthText(currentDate, this@DatePickerActivity)))
                    adapterMonth.notifyDataSetChanged()
                    spYear.setSelection(yearList.indexOf(currentDate.get(Calendar.YEAR)))
                    adapterYear.notifyDataSetChanged()
                }
            })
            imgClose.setOnClickListener {
                cancelAndClose()
            }
            // this here is the binding, the receiver of apply, so the listener reads the calendar
            // and the activity's stored seconds when clicked.
            btnConfirm.setOnClickListener(ConfirmClickListener(this, this@DatePickerActivity, info))
        }

    }

    /**
     * Decides from the calendar's own start and end, but returns the seconds kept by the calendar
     * listener. The result reuses the launch intent, so it carries CALENDAR_INIT_INFO back
     * together with the two result extras.
     */
    private class ConfirmClickListener(
        private val binding: ActivityDatePickerBinding,
        private val activity: DatePickerActivity,
        private val info: CalendarInitInfo
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // If either end is unset, the result is RESULT_CANCELED, and the activity still
            // finishes.
            if (binding.calendar.startDate == null || binding.calendar.endDate == null) {
                activity.setResult(Activity.RESULT_CANCELED)
            } else {
                activity.intent.putExtra(RESULT_START_DATE_IN_SECONDS, activity.startDateInSeconds)
                activity.intent.putExtra(RESULT_END_DATE_IN_SECONDS, activity.endDateInSeconds)
                activity.setResult(Activity.RESULT_OK, activity.intent)
            }
            activity.finish()
        }

    }

    /**
     * CALENDAR_INIT_INFO is the input extra key. The two result keys name the Long second values
     * put on the returned intent.
     */
    companion object {
        const val CALENDAR_INIT_INFO = "CALENDAR_INIT_INFO"
        const val RESULT_START_DATE_IN_SECONDS = "RESULT_START_DATE_IN_SECONDS"
        const val RESULT_END_DATE_IN_SECONDS = "RESULT_END_DATE_IN_SECONDS"
    }
}
