/*
 * Carries an optional styled Spanned title for a list row; null is allowed.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import android.text.Spanned
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class FixAppliedViewModel(
    val title: Spanned?
) : ListAdapterItem
