/*
 * Carries only a title string for one list row.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class DeviceHelpTitleViewModel(val title: String) : ListAdapterItem {
}
