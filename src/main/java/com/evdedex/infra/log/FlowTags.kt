/*
 * Flow names that LPLog appends to log tags after "::".
 */
package com.evdedex.infra.log

enum class FlowTags(val apiName: String){
	DIALOGS("MULTI_DIALOG_FLOW"),
	LOGIN("LOGIN_FLOW"),
	DECRYPTION("DECRYPTION"),
	QUICK_REPLIES("QuickReplies")
}
