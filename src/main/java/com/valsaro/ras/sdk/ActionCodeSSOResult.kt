package com.valsaro.ras.sdk

import androidx.annotation.Keep
import auth.GuestPayViewModelCreator

@Keep
class ActionCodeSSOResult(val authCodeSSOMFAResponse: GuestPayViewModelCreator) : RasResult()
