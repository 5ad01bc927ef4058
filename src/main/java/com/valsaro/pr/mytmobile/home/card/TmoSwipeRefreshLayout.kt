package com.valsaro.pr.mytmobile.home.card

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh container of the card and web pages; the layouts inflate it and the
 * bindings drive its enabled and refreshing state from the page's TMobAppRefresh.
 */
class TmoSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
