/*
 * Lets the user pick a new date for the current installment of a payment plan on a month calendar,
 * limited to an inclusive minimum and maximum date. After colors and drawables are loaded, the
 * fragment observes installment data in a view model shared across the flow. Each emission resets
 * the selection to the stored current date, gathers the dates that set the calendar's month range,
 * and redraws the header, due-amount message, update button and calendar. Day cells are styled as
 * selectable, disabled or other-installment. Tapping a selectable cell moves the selection. The
 * update button writes a changed date back to the shared view model and closes the screen.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.valsaro.pr.androidcommon.ui.R as AndroidCommonR
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentOtpSelectDateBinding
import com.valsaro.pr.mytmobile.extensions.getColorDrawable
import com.valsaro.pr.mytmobile.extensions.getDrawableEx
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.extensions.suppressDoubleTapToActivate
import com.valsaro.pr.mytmobile.payments.pa.uimodel.InstallmentDateInfo
import com.valsaro.pr.mytmobile.utils.Money
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class PASelectDateFragment : PABaseFragment() {
    /**
     * Assigned in onCreateView, so every method that reads it must run after the view exists.
     */
    private lateinit var binding: FragmentOtpSelectDateBinding
    /**
     * Obtained with Koin's sharedViewModel, so an updated date written here reaches other screens
     * that use the same view model.
     */
    private val sharedViewModel: PASharedDataViewModel by sharedViewModel()
    /**
     * Assigned only by the observer. The binders and click handlers read it, which works because
     * the calendar is only set up after the first emission.
     */
    private lateinit var installmentDateInfo: InstallmentDateInfo
    /**
     * Used only for its min and max, which bound the months the calendar shows. Example: other
     * installment on March 5, today April 10 and max date June 2 gives a calendar from March
     * through June.
     */
    private val installmentDates = ArrayList<LocalDate>()
    /**
     * Null until the first emission. The update button compares it against the stored current date
     * to decide whether to save.
     */
    private var selectedDate: LocalDate? = null
    private var defaultBackground: Drawable? = null
    private var selectedBackground: Drawable? = null
    private var otherDateBackground: Drawable? = null
    /**
     * Placeholder until initColorsAndDrawables replaces it with a resolved color.
     */
    private var accentColor: Int = -1
    private var disabledTextColor: Int = -1
    private var baseTextColor: Int = -1
    private var selectedTextColor: Int = -1


    override val pageId: String get() = getString(R.string.pa_select_date_page_id)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpSelectDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Colors must be resolved before observing, because the observer can bind calendar cells at
     * once and those read the color and drawable fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initColorsAndDrawables()
        setupToolbar("", R.drawable.ic_close_white, pageId, R.color.black)
        observeInstallmentData()
    }

    private fun initColorsAndDrawables() {
        accentColor = requireContext().getColor(R.color.colorAccent)
        disabledTextColor = requireContext().getColor(R.color.otp_text_disabled)
        selectedTextColor = requireContext().getColor(R.color.otp_text_light)
        baseTextColor = requireContext().getColor(R.color.colorBaseText)

        defaultBackground = requireContext().getColorDrawable(R.color.white)
        otherDateBackground = ContextCompat.getDrawable(requireContext(), R.drawable.calendar_circle_bg)
        // make drawable mostly transparent (alpha 50 of 255)
        otherDateBackground?.alpha = 50
        // mutate gives this drawable its own state, so the accent tint does not carry over to
        // other uses of the same resource.
        selectedBackground = requireContext().getDrawableEx(R.drawable.calendar_due_date_bg)?.mutate()
        selectedBackground?.setTint(accentColor)
    }

    private fun observeInstallmentData() {
        sharedViewModel.installmentDateInfo.observe(viewLifecycleOwner) {
            installmentDateInfo = it!!
            // Any earlier tap is discarded on every emission, and the selection returns to the
            // saved installment date.
            selectedDate = it.currentInstallmentDate
            collectInstallmentDates()
            refreshUi()
        }
    }

    /**
     * The header and selected-date labels are set first, and setupCalendar runs last so its cells
     * bind against fully prepared data.
     */
    private fun refreshUi() {
        updateCalendarHeader()
        updateDueAmountMessage()
        setupUpdateButton()
        setupCalendar()
    }

    /**
     * One container per calendar cell view. The library reuses containers, so `day` is reassigned
     * on every bind.
     */
    @Suppress("EmptyFunctionBlock")
    private inner class DayViewContainer(view: View) : ViewContainer(view) {
        val dateText: TextView = view.findViewById(R.id.calendarDayText)
        val subText: TextView = view.findViewById(R.id.subText)
        lateinit var day: CalendarDay // Will be set when this container is bound.

        init {
            subText.show()
            ///the date click listener for all calendar days
            view.setOnClickListener {
                if (isSelectableDate(day)) {
                    selectDate(day)
                    view.contentDescription = getSelectedDateDescription()
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                }
            }
        }

        /**
         * Joins the selected-date label, the month-day text, the header text and the full date.
         * Example: selected June 02 gives "<selected label> June 02 <header> June 02, 2024".
         */
        private fun getSelectedDateDescription(): String =
            getString(R.string.otp_calendar_date_selected) +
                    " " + monthDayFormatter.format(selectedDate) +
                    " " + binding.calendarHeader.text +
                    " " + selectedDate?.format(fullDateFormatter)


        /**
         * Turns off focus so hidden out-of-month cells cannot be reached by focus or keyboard
         * navigation.
         */
        fun hideDay() {
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            dateText.remove()
            subText.remove()
        }

        /*
        only for the active and selectable dates, set the text and background colors.
        Also set the content description for selected date
         */
        fun setActiveDateBackground(day: CalendarDay) {
            // The content description changes only for the selected cell. An unselected cell keeps
            // the description set earlier in bind.
            val isSelected = day.date == selectedDate
            dateText.apply {
                setTextColor(if (isSelected) selectedTextColor else baseTextColor)
                background = if (isSelected) {
                    contentDescription = getSelectedDateDescription()
                    selectedBackground
                } else defaultBackground
            }
        }


        /**
         * Other installment dates are pairs of (installment number, date). first throws if the
         * date is absent, so callers check membership before calling.
         */
        fun setOtherInstallmentDateBackground(date: LocalDate) {
            // set the content desc
            val installmentNumber = installmentDateInfo.otherInstallmentDates.first { it.second == date }.first
            val datePart = fullDateFormatter.format(date)
            val installmentPart = getString(R.string.pa_calendar_payment_processed, installmentNumber)
            val disabledSuffix = getString(R.string.otp_calendar_date_disabled)
            // Example: installment 2 on March 05 gives "<processed text for 2> March 05, 2024
            // <disabled text>".
            val contDesc = installmentPart + " " + datePart + " " + disabledSuffix

            dateText.apply {
                // this can also be done when binding the day, instead of having an extra function here
                contentDescription = contDesc
                background = otherDateBackground
            }
        }

        fun showSubText(textToSet: String) {
            subText.apply {
                show()
                text = textToSet
            }
        }
    }

    /**
     * Both ends are inclusive. With min April 10 and max May 10, both April 10 and May 10 can be
     * selected.
     */
    private fun isSelectableDate(day: CalendarDay): Boolean = day.date >= installmentDateInfo.minInstallmentDate &&
            day.date <= installmentDateInfo.maxInstallmentDate

    /**
     * Both the old and the new cell are rebound, so the highlight moves from one to the other
     * without redrawing the whole calendar.
     */
    private fun selectDate(day: CalendarDay) {
        val now = day.date
        val previousSelection = selectedDate
        // Updating selected date
        selectedDate = now
        // notifying the cells for updating the background
        previousSelection?.also { binding.customCalendarView.notifyDateChanged(it) }
        binding.customCalendarView.notifyDateChanged(now)

        val selectedDateText = now.let { shortDateFormatter.format(it) }
        binding.calendarSelectedDate.text = selectedDateText
        binding.calendarSelectedDate.contentDescription = now.let { fullDateFormatter.format(it) }
    }

    /**
     * Adds at least four dates, so the min and max lookups never run on an empty list.
     */
    private fun collectInstallmentDates() {
        installmentDates.addAll(installmentDateInfo.otherInstallmentDates.map { it.second })
        installmentDates.add(getToday())
        installmentDates.add(installmentDateInfo.billDueDate)
        installmentDates.add(installmentDateInfo.minInstallmentDate)
        installmentDates.add(installmentDateInfo.maxInstallmentDate)
    }

    private fun updateDueAmountMessage() {
        val fullDate = installmentDateInfo.billDueDate.let { shortDateFormatter.format(it) }
        binding.dueAmountDateMessage.setMessage(
            getString(
                R.string.pa_bill_is_due_on, Money.dollars(installmentDateInfo.billDueAmount).toString(), fullDate
            )
        )

        // Finds the inner message view of the tidbit component and gives it the full-month wording
        // for screen readers.
        binding.dueAmountDateMessage.findViewById<TextView>(AndroidCommonR.id.tmo_tidbit_message)?.apply {
            contentDescription = getDueMessage()
        }
    }

    private fun setupUpdateButton() {
        binding.updateButton.apply {
            analyticAttrs?.let {
                it.controlName = this@PASelectDateFragment.getString(R.string.pa_select_date_button_update)
                it.pageDestination = this@PASelectDateFragment.getString(R.string.pa_edit_schedule_page_id)
                it.pageId = this@PASelectDateFragment.getString(R.string.pa_edit_schedule_page_id)
            }
            setSingleOnClickListener {
                // The shared data is written only when the date changed, but the screen closes in
                // both cases.
                if (selectedDate != installmentDateInfo.currentInstallmentDate) {
                    selectedDate?.also {
                        installmentDateInfo.currentInstallmentDate = it
                        sharedViewModel.updateInstallmentDateInfo(installmentDateInfo)
                    }
                }
                findNavController().popBackStack()
            }
        }
    }

    private fun setupCalendar() {
        binding.customCalendarView.apply {
            dayBinder = object : DayBinder<DayViewContainer> {
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    // Assigned before any styling, so the container's click listener sees this
                    // cell's date.
                    container.day = day
                    container.dateText.text = day.date.dayOfMonth.toString()

                    if (isSelectableDate(day)) {
                        bindSelectableDay(container, day)
                    } else {
                        bindDisabledDay(container, day)
                    }
                }

                override fun create(view: View) = DayViewContainer(view)

                private fun bindSelectableDay(container: DayViewContainer, day: CalendarDay) {
                    container.dateText.show()
                    container.subText.setTextColor(baseTextColor)
                    container.dateText.contentDescription = day.date.let { monthDayFormatter.format(it) }
                    // A selectable day from a neighbouring month is hidden instead of drawn, so
                    // each date appears in only one grid.
                    if (day.owner != DayOwner.THIS_MONTH) {
                        // dont set any text on other month selectable dates
                        container.view.suppressDoubleTapToActivate()
                        container.hideDay()
                    } else {
                        // The due-date branch is checked first, so a due date that is also today
                        // shows only the due label.
                        when (day.date) {
                            installmentDateInfo.billDueDate -> {
                                container.showSubText(getString(R.string.pa_calendar_due))
                                container.dateText.contentDescription = getDueMessage()
                            }
                            getToday() -> {
                                container.showSubText(getString(R.string.pa_calendar_today))
                            }
                            // for any other valid date clear the sub text.
                            else -> container.subText.text = ""
                        }
                        // Runs for every in-month selectable day and applies the selected or
                        // default look after the subtext is set.
                        container.setActiveDateBackground(day)
                    }
                }

                // Double-tap activation is suppressed for every disabled cell. Out-of-month
                // disabled days are hidden, and in-month ones are shown greyed.
                private fun bindDisabledDay(container: DayViewContainer, day: CalendarDay) {
                    container.view.suppressDoubleTapToActivate()
                    if (day.owner != DayOwner.THIS_MONTH) {
                        container.hideDay()
                    } else {
                        container.dateText.show()
                        container.dateText.setTextColor(disabledTextColor)
                        container.subText.setTextColor(disabledTextColor)

                        val dateText = day.date.let { monthDayFormatter.format(it) }
                        val disabledString = getString(R.string.otp_calendar_date_disabled)

                        val disabledDateContentDesc = dateText + " " + disabledString
                        container.dateText.contentDescription = disabledDateContentDesc

                        val disabledDates = installmentDateInfo.otherInstallmentDates.map { it.second }
                        // A disabled date that belongs to another installment gets the faded
                        // circle and an installment description. Any other disabled date gets the
                        // plain background.
                        if (day.date in disabledDates) {
                            container.setOtherInstallmentDateBackground(day.date)
                        } else {
                            container.dateText.background = defaultBackground
                        }
                        // The due-date description replaces the generic disabled one but still
                        // ends with the disabled wording.
                        when (day.date) {
                            installmentDateInfo.billDueDate -> {
                                val pastDue = getString(R.string.pa_calendar_due)
                                container.showSubText(pastDue)
                                container.dateText.contentDescription = getDueMessage() + " " + disabledString
                            }
                            getToday() -> {
                                val today = getString(R.string.pa_calendar_today)
                                container.showSubText(today)
                            }
                            else -> {
                                // Blanks the subtext on reused cells, so a label from a previously
                                // bound date does not remain.
                                container.showSubText("")
                            }
                        }
                    }
                }
            }

            // The month header binds nothing. The visible header comes from calendarHeader in
            // updateCalendarHeader.
            monthHeaderBinder = object : MonthHeaderFooterBinder<ViewContainer> {
                override fun create(view: View) = ViewContainer(view)

                override fun bind(container: ViewContainer, month: CalendarMonth) {
                }
            }

            // The month range comes from the earliest and latest gathered dates, and weeks start
            // on Sunday.
            setup(getMinDate().yearMonth, getMaxDate().yearMonth, DayOfWeek.SUNDAY)
        }
    }

    /**
     * Shows the saved installment date, not selectedDate, so the label matches the stored value
     * until a tap changes it.
     */
    private fun updateCalendarHeader() {
        binding.calendarHeader.text = getString(
            R.string.pa_calendar_payment_processed, installmentDateInfo.installmentNumber
        )
        binding.calendarSelectedDate.text = installmentDateInfo.currentInstallmentDate.let { shortDateFormatter.format(it) }
        binding.calendarSelectedDate.contentDescription =
            installmentDateInfo.currentInstallmentDate.let { fullDateFormatter.format(it) }
    }

    /**
     * Compares LocalDate values chronologically. The list always has entries once
     * collectInstallmentDates has run.
     */
    private fun getMinDate() = installmentDates.min()
    private fun getMaxDate() = installmentDates.max()

    /**
     * Same wording as the visible due message but with the full month name, for screen readers.
     */
    private fun getDueMessage(): String =
        getString(
            R.string.pa_bill_is_due_on,
            Money.dollars(installmentDateInfo.billDueAmount).toString(),
            installmentDateInfo.billDueDate.let { fullDateFormatter.format(it) })

    /**
     * Reads the system clock on each call, so the today labels reflect the time of binding.
     */
    private fun getToday() = LocalDate.now()

    companion object {
        // Uses the default locale. In English, March 5, 2024 prints as "Mar. 05, 2024".
        private val shortDateFormatter = DateTimeFormatter.ofPattern("MMM. dd, yyyy")
        // In English, March 5, 2024 prints as "March 05, 2024".
        private val fullDateFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        // In English, March 5 prints as "March 05", with no year.
        private val monthDayFormatter = DateTimeFormatter.ofPattern("MMMM dd")

    }
}
