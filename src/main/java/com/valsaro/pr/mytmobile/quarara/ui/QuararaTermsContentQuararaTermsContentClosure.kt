/*
 * Builds a TmoLoadingView for the given context, hidden with GONE so it takes no layout space
 * until shown.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.content.Context
import android.view.View
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView

internal object QuararaTermsContentQuararaTermsContentClosure : Function1<Context, TmoLoadingView> {
    override fun invoke(context: Context): TmoLoadingView {
        return TmoLoadingView(context, null).apply {
            visibility = View.GONE
        }
    }
}
