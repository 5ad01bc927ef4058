package com.valsaro.pr.mytmobile.extensions

import android.view.View

// OnClickListener Decorator used to prevent multiple clicks coming from tapping a view multiple times
class SingleClickOnClickListener(
    private val listener: View.OnClickListener
) : View.OnClickListener {
    private val clickPreventer = MultiClickPreventer()

    /**
     * Clicks within one second of the last delivered one are dropped; each instance keeps its own
     * timer.
     */
    override fun onClick(view: View) {
        if (clickPreventer.isClickValid()) {
            listener.onClick(view)
        }
    }
}
