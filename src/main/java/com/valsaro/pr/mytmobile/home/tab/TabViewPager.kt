/*
 * A CeTabViewPager that hands null to the parent's restore, so no saved pager state is applied.
 */
package com.valsaro.pr.mytmobile.home.tab

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet

import com.valsaro.cardengine.page.pages.tabpage.ui.CeTabViewPager

class TabViewPager : CeTabViewPager {

    /**
     * Both constructors only forward to the parent.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Ignore the saved state so nothing is restored.
    public override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(null)
    }
}
