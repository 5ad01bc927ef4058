/*
 * Declares a password-update operation returning ProfileResponse values, offered in two forms: as
 * a Kotlin Flow, or with results pushed into an RxJava ObservableEmitter.
 */
package com.valsaro.profilesdk

import android.content.Context
import com.valsaro.profilesdk.model.ProfileResponse
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.flow.Flow

interface ProfileAgent {
    fun updatePassword(
        context: Context, oAuthParams: Map<String, String>, token: String,
        isAuthCode: Boolean
    ): Flow<ProfileResponse>

    fun updatePassword(
        context: Context,
        oAuthParams: Map<String, String>,
        token: String,
        isAuthCode: Boolean,
        emitter : ObservableEmitter<ProfileResponse>
    )
}
