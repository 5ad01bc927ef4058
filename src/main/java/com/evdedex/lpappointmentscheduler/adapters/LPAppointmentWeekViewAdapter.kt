/*
 * Supplies ViewPager pages, one per visible week, each a row of date views filled from that week's
 * days. Inactive days are disabled, and active days get a DateClickListener that routes back into
 * selectDate. selectDate keeps at most one date view highlighted and reports the choice to
 * LPAppointmentWeekInterface. The first active day of the first page is selected automatically
 * once, guarded by isFirstActiveDayOfFirstWeek.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentCalendarWeekLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekInterface

class LPAppointmentWeekViewAdapter(
    private val context: Context,
    private val lpAppointmentInfo: LPAppointmentInfo?,
    private val lpAppointmentWeekInterface: LPAppointmentWeekInterface
) : PagerAdapter() {

    /**
     * Currently highlighted date view, or null before any selection; selectDate switches it off
     * before activating the new one.
     */
    private var selectedDateView: LPAppointmentDateView? = null
    /**
     * Set to false after the first automatic selection, so later instantiations of page 0 do not
     * select its first active day again.
     */
    var isFirstActiveDayOfFirstWeek = true

    private val isRightToLeft: Boolean =
        context.resources.getBoolean(R.bool.lp_appointment_is_right_to_left)

    /**
     * Called both when a page is built and when a date is clicked; the interface is notified after
     * the highlight has moved.
     */
    private fun selectDate(day: Day, dateView: LPAppointmentDateView) {
        selectedDateView?.setActive(false)
        dateView.setActive(true)
        selectedDateView = dateView
        lpAppointmentWeekInterface.onDateSelected(day, dateView)
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return lpAppointmentInfo?.visibleWeeks!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; the root is added to the container at the end of this method.
        val binding = LpAppointmentCalendarWeekLayoutBinding.inflate(LayoutInflater.from(context))
        val layout = binding.weekDaysLayout
        // Mirror the week row for right-to-left layouts
        if (isRightToLeft) {
            layout.rotationY = 180f
        }
        lpAppointmentInfo?.visibleWeeks?.get(position)?.let {
            it.days?.forEachIndexed { index, day ->
                val view = layout.getChildAt(index) as LPAppointmentDateView
                view.setDate(day)
                if (!day.isActiveDay) {
                    view.disableDate()
                } else {
                    view.setClickListener(DateClickListener(day, view, this, layout, position))
                    // On the first page, the first active day reached while the flag is still true
                    // gets selected, and later active days fall through to the else branch.
                    if (position == 0 && isFirstActiveDayOfFirstWeek) {
                        isFirstActiveDayOfFirstWeek = false
                        selectDate(day, view)
                    } else if (view == selectedDateView) {
                        selectDate(day, view)
                    }
                }
            }
        }
        // The root view is both added and returned as the page key, so the identity check in
        // isViewFromObject matches it.
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Forwards a click on one date view to the adapter's selectDate with the day and view it was
     * created for.
     */
    class DateClickListener(
        private val day: Day,
        private val dateView: LPAppointmentDateView,
        private val adapter: LPAppointmentWeekViewAdapter,
        private val layout: LinearLayout,
        private val position: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            adapter.selectDate(day, dateView)
        }
    }
}
