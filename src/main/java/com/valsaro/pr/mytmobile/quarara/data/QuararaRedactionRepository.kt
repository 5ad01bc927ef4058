package com.valsaro.pr.mytmobile.quarara.data

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Controls which views are redacted or unredacted during a Quarara session.
 */
interface QuararaRedactionRepository {
    fun setFragmentRedactionsAsConfigured(fragment: Fragment, enable: Boolean)

    fun setViewRedactionEnabled(view: View, enable: Boolean)

    fun setViewUnredactionEnabled(view: View, enable: Boolean)
}
