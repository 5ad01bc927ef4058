/*
 * A TmoViewPager subclass that passes null to its superclass instead of the state it is given when
 * restoring instance state.
 */
package com.valsaro.cardengine.page.pages.tabpage.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.valsaro.pr.androidcommon.view.TmoViewPager

open class CeTabViewPager : TmoViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(null)
    }
}
