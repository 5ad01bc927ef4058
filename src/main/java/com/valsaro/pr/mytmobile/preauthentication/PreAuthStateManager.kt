/*
 * Keeps the current pre-authentication phase in a flow shared on the app scope, plus an id that is
 * renewed whenever eligibility checking starts again.
 */
package com.valsaro.pr.mytmobile.preauthentication

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PreAuthStateManager(
    appScope: CoroutineScope
) {
    private val state = MutableStateFlow<PreAuthState>(PreAuthState.CHECKING_ELIGIBILITY)

    /**
     * Sharing starts with the first subscriber, and until then readers see CHECKING_ELIGIBILITY.
     */
    val preAuthState: StateFlow<PreAuthState> = state.stateIn(appScope, SharingStarted.Lazily, PreAuthState.CHECKING_ELIGIBILITY)

    fun updateState(state: PreAuthState) {
        this.state.value = state
        // Only a return to CHECKING_ELIGIBILITY renews uuid, so other phases keep the current id.
        if (state == PreAuthState.CHECKING_ELIGIBILITY) {
            this.uuid = UUID.randomUUID()
        }
    }

    var uuid: UUID = UUID.randomUUID()
}
