/*
 * Shows a month calendar where the user picks a payment processing date inside an allowed window,
 * then hands the chosen date back to the hosting activity. onViewCreated checks the activity's
 * data, and setupViews then reads the page data, derives the window, parses the bill due date and
 * the starting selection, loads colours and drawables, and configures the calendar. The day binder
 * styles each cell from shared state: paymentDates, billDueDate, today and selectedDate. Cell
 * clicks pass through isSelectableDay to onDaySelected, which updates selectedDate and the header
 * texts, and asks the calendar to rebind the affected cells.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentOtpSelectDateBinding
import com.valsaro.pr.mytmobile.extensions.getColorDrawable
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.otp.IOTPActivity
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSelectDateData
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import java.io.Serializable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class OTPSelectDateFragment : OTPBaseFragment() {
    override val pageId: String get() = getString(R.string.page_id_otp_landing)
    private lateinit var binding: FragmentOtpSelectDateBinding
    private lateinit var selectDateData: OTPSelectDateData

    private val today = LocalDate.now()
    /**
     * Colour fields hold -1 until loadColorsAndDrawables fills them, and the day binder reads them
     * on every bind.
     */
    private var disabledTextColor = -1
    private var lightTextColor = -1
    private var baseTextColor = -1
    private var accentColor = -1
    /**
     * Starts as today and is replaced only when the page data has a non-empty paymentDueDate, so
     * it is never null in this code.
     */
    private var billDueDate: LocalDate? = today
    /**
     * Assigned in setupViews before the calendar is set up; isSelectableDay reads it, so binding
     * or clicking before then would throw UninitializedPropertyAccessException.
     */
    private lateinit var paymentDates: ValidPaymentDates
    /**
     * Null means no date is chosen; the update button then does nothing, and the header texts are
     * blank.
     */
    private var selectedDate: LocalDate? = null

    private var defaultDayBackground: Drawable? = null
    private var dueDateBackground: Drawable? = null
    private var dueDateDisabledBackground: Drawable? = null
    private var selectedDueDateBackground: Drawable? = null
    private var disabledSelectedDueDateBackground: Drawable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpSelectDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without initialized data, setup is skipped entirely and the lateinit fields stay unset,
        // so only the failure screen is shown.
        if (iotpActivity.isOTPDataManagerInitialized()) {
            setupToolbar()
            setupViews()
        } else {
            iotpActivity.showFailureScreen()
        }
    }

    private fun setupToolbar() {
        iotpActivity.apply {
            setToolbarTitle("")
            setToolbarBackIconAnalyticsPageId(null)
            setToolbarBackIcon(R.drawable.ic_close_white)
            setToolbarBackIconListener {
                moveBack()
            }
            setToolbarBackground(R.color.black)
        }
    }

    private fun setupViews() {
        selectDateData = iotpActivity.getSelectDatePageData()
        binding.updateButton.remove()
        binding.buttonUpdateFusion.apply {
            setOnClickListener {
                selectedDate?.let {
                    // The activity receives the date in yyyy-MM-dd form, while the on-screen label
                    // uses the long dateFormatter form.
                    iotpActivity.updatePaymentDate(it.format(selectedDateFormatter))
                    moveBack()
                }
            }
            show()
        }
        paymentDates = computeValidPaymentDates()
        selectDateData.paymentDueDate?.let { dueDate ->
            if (dueDate.isNotEmpty()) {
                // LocalDate.parse needs the converted string in ISO yyyy-MM-dd form and throws
                // DateTimeParseException otherwise.
                billDueDate = LocalDate.parse(DateTimeUtils.getOTPDateString(dueDate))
            }
        }
        binding.dueAmountDateMessage.apply {
            setMessage(selectDateData.tidbitMessage)
            show()
        }
        // A null or empty paymentDate both fall back to today, so selectedDate always starts
        // non-null.
        selectDateData.paymentDate?.let { date ->
            selectedDate = if (date.isNotEmpty()) {
                LocalDate.parse(DateTimeUtils.getOTPDateString(date))
            } else {
                today
            }
        } ?: run { selectedDate = today }
        binding.calendarHeader.text = getString(R.string.otp_calendar_processed_on)
        binding.calendarSelectedDate.text = selectedDate?.format(dateFormatter)

        // Must run before initCustomCalendarView, because the binder applies these colours and
        // drawables as soon as cells are bound.
        loadColorsAndDrawables()
        initCustomCalendarView()
    }

    /**
     * Takes the earlier of the window start and the bill due date, so the calendar's first month
     * also covers a due date that falls before the window. Such a due date is then shown with
     * disabled styling.
     */
    private fun getEarliestSelectableDate() = listOfNotNull(
        paymentDates.earliestDate,
        billDueDate
    ).minOrNull() ?: today

    private fun getLatestSelectableDate() = listOfNotNull(
        paymentDates.latestDate,
        billDueDate
    ).maxOrNull() ?: today

    /**
     * Builds "<selected label> <date> <processed label> <date>". It uses let rather than ?.let,
     * but the binder calls it only where the cell's date equals selectedDate, so the date is
     * non-null there.
     */
    internal fun getSelectedDateDescription() =
        selectedDate?.format(dateFormatter).let {
            "${getString(R.string.otp_calendar_date_selected)} $it ${getString(R.string.otp_calendar_processed_on)} $it"
        }

    /**
     * Both fdp dates are required; if either is missing, the window is today through today plus 20
     * days, which is 21 selectable days inclusive.
     */
    private fun computeValidPaymentDates(): ValidPaymentDates {
        val startDate = selectDateData.fdpDate?.startDate
        val endDate = selectDateData.fdpDate?.endDate
        return if (startDate != null && endDate != null) {
            ValidPaymentDates(
                startDate.let { LocalDate.parse(DateTimeUtils.getOTPDateString(it)) },
                endDate.let { LocalDate.parse(DateTimeUtils.getOTPDateString(it)) }
            )
        } else {
            ValidPaymentDates(today, today.plusDays(20))
        }
    }

    private fun initCustomCalendarView() {
        // Holds the day last bound to this cell; the click handler reads it, so the calendar must
        // bind a cell before it can be clicked.
        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay
            val dateText = view.findViewById<TextView>(R.id.tvDate)

            init {
                view.setOnClickListener {
                    // Only days of the shown month inside the window react to clicks; other days
                    // are ignored.
                    if (day.owner == DayOwner.THIS_MONTH &&
                        isSelectableDay(day)
                    ) {
                        onDaySelected(day)
                    }
                }
            }
        }

        binding.customCalendarView.apply {
            dayBinder = object : DayBinder<DayViewContainer> {
                override fun create(view: View) = DayViewContainer(view)
                // Cells are recycled across days, so every path sets the background and visibility
                // again instead of relying on earlier values.
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    container.day = day
                    container.dateText.text = day.date.dayOfMonth.toString()
                    // Selectable cells first get base colour and a plain number description, and
                    // the branches below override these for special dates.
                    if (isSelectableDay(day)) {
                        container.dateText.show()
                        container.dateText.setTextColor(baseTextColor)
                        container.dateText.contentDescription = day.date.dayOfMonth.toString()
                        when (day.owner) {
                            // The due date is checked before today, so when the two are the same
                            // day, the due date styling wins.
                            DayOwner.THIS_MONTH -> when (day.date) {
                                billDueDate -> {
                                    // An unselected due date gets the circle outline; a selected
                                    // one gets the accent fill with light text and the selection
                                    // description.
                                    if (billDueDate != selectedDate) {
                                        container.dateText.background = dueDateBackground
                                        container.dateText.contentDescription =
                                            "${day.date.dayOfMonth} ${getString(R.string.otp_calendar_bill_due_date)}"
                                    } else {
                                        container.dateText.background = selectedDueDateBackground
                                        container.dateText.setTextColor(lightTextColor)
                                        container.dateText.contentDescription =
                                            getSelectedDateDescription()
                                    }
                                }
                                // Today is plain unless it is also the selection, in which case it
                                // gets the same accent fill as other selected days.
                                today -> {
                                    container.dateText.apply {
                                        background = defaultDayBackground
                                        setTextColor(baseTextColor)
                                    }
                                    if (today == selectedDate) {
                                        container.dateText.apply {
                                            setTextColor(lightTextColor)
                                            background = selectedDueDateBackground
                                        }
                                        container.dateText.contentDescription =
                                            getSelectedDateDescription()
                                    }
                                }
                                else -> {
                                    // An ordinary selected day gets the accent fill; any other day
                                    // resets to the white background left over from recycling.
                                    if (day.date == selectedDate) {
                                        container.dateText.apply {
                                            background = selectedDueDateBackground
                                            setTextColor(lightTextColor)
                                        }
                                        container.dateText.contentDescription =
                                            getSelectedDateDescription()
                                    } else {
                                        container.dateText.apply {
                                            background = defaultDayBackground
                                            day.date.dayOfMonth
                                        }
                                    }

                                }
                            }
                            else -> container.dateText.remove()
                        }
                    } else {
                        // Outside the window, in-month days stay visible but use grey text and a
                        // "disabled" description, and other-month days are removed.
                        if (day.owner == DayOwner.THIS_MONTH) {
                            container.dateText.apply {
                                show()
                                setTextColor(disabledTextColor)
                            }
                            container.dateText.contentDescription = "${day.date.dayOfMonth} " +
                                    getString(R.string.otp_calendar_date_disabled)
                            // A disabled due date shows the faded circle; if it is also the
                            // selection, it shows the faded accent fill and a combined due-date
                            // and disabled description.
                            when (day.date) {
                                billDueDate -> {
                                    if (billDueDate != selectedDate) {
                                        container.dateText.background = dueDateDisabledBackground
                                    } else {
                                        container.dateText.apply {
                                            background = disabledSelectedDueDateBackground
                                            contentDescription =
                                                "${day.date.dayOfMonth} ${getString(R.string.otp_calendar_bill_due_date)} " +
                                                        getString(R.string.otp_calendar_date_disabled)
                                        }
                                    }
                                }
                                else -> {
                                    container.dateText.background = defaultDayBackground
                                }
                            }
                        } else {
                            container.dateText.apply { remove() }

                        }
                    }
                }

            }
            monthHeaderBinder = OTPSelectDateFragmentInitCustomCalendarViewClosure2()
            // Months run from the earliest to the latest selectable month (window or due date),
            // with Sunday as the first day of the week.
            setup(
                getEarliestSelectableDate().yearMonth,
                getLatestSelectableDate().let { endDate ->
                    endDate.yearMonth
                },
                DayOfWeek.SUNDAY
            )
        }
    }

    private fun loadColorsAndDrawables() {
        accentColor = requireContext().getColor(R.color.colorAccent)
        disabledTextColor = requireContext().getColor(R.color.otp_text_disabled)
        lightTextColor = requireContext().getColor(R.color.otp_text_light)
        baseTextColor = requireContext().getColor(R.color.colorBaseText)
        defaultDayBackground = requireContext().getColorDrawable(R.color.white)
        dueDateBackground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.calendar_circle_bg
        )
        // mutate() gives this copy its own state, so setting alpha 50 (of 255) does not fade
        // dueDateBackground, which is loaded from the same resource.
        dueDateDisabledBackground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.calendar_circle_bg
        )?.mutate()?.apply {
            alpha = 50
        }
        // Mutated before tinting so the accent tint stays separate from other users of
        // calendar_due_date_bg.
        selectedDueDateBackground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.calendar_due_date_bg
        )?.mutate()?.apply {
            setTint(accentColor)
        }
        // A second mutated copy of the same resource, with the accent tint and alpha 25 of 255, so
        // it is fainter than the enabled selection.
        disabledSelectedDueDateBackground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.calendar_due_date_bg
        )?.mutate()?.apply {
            setTint(accentColor)
            alpha = 25
        }
    }

    /**
     * Inclusive at both ends and ignores billDueDate, so a due date outside the window is drawn
     * but cannot be picked.
     */
    internal fun isSelectableDay(day: CalendarDay): Boolean {
        return !day.date.isBefore(paymentDates.earliestDate) && !day.date.isAfter(paymentDates.latestDate)
    }

    internal fun onDaySelected(day: CalendarDay) {
        val clickedDate = day.date
        // Clicking the selected day clears the selection; with no selection, the click selects;
        // otherwise the selection moves and both the old and new cells are rebound.
        when (selectedDate) {
            day.date -> {
                selectedDate = null
                binding.calendarSelectedDate.text = ""
                binding.calendarHeader.text = ""
                // Rebinds only the clicked cell, which now falls through to the unselected
                // styling.
                binding.customCalendarView.notifyDayChanged(day)
            }
            null -> {
                selectedDate = clickedDate
                binding.calendarHeader.text = getString(R.string.otp_calendar_processed_on)
                binding.calendarSelectedDate.text = clickedDate.format(dateFormatter)
                binding.customCalendarView.notifyDateChanged(clickedDate)
            }
            else -> {
                val oldDate = selectedDate
                selectedDate = clickedDate
                // Rebinds the previously selected cell so that its accent fill is removed.
                oldDate?.let {
                    binding.customCalendarView.notifyDateChanged(it)
                }
                binding.calendarSelectedDate.text = clickedDate.format(dateFormatter)
                binding.customCalendarView.notifyDateChanged(clickedDate)
                binding.calendarHeader.text = getString(R.string.otp_calendar_processed_on)
            }
        }
    }

    /**
     * The two dates may come in either order, because earliestDate and latestDate take the min and
     * max. If both are null, both properties return the today captured when the object was
     * created.
     */
    class ValidPaymentDates(
        private var fdpStartDate: LocalDate? = null,
        private val fdpEndDate: LocalDate? = null
    ) : Serializable {
        private val today = LocalDate.now()
        val earliestDate: LocalDate
            get() = listOfNotNull(
                fdpStartDate,
                fdpEndDate
            ).minOrNull() ?: today
        val latestDate: LocalDate
            get() = listOfNotNull(
                fdpStartDate,
                fdpEndDate
            ).maxOrNull() ?: today
    }

    companion object {
        /**
         * Long form such as a full month name, an unpadded day and a four-digit year, formatted in
         * the default locale, used for the visible label and the accessibility descriptions.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
        val selectedDateFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
