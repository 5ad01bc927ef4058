/*
 * Creates ChangePasswordViewModel instances with the activity's SavedStateHandle, the RasPrefs
 * singleton and a DatAgent. The DatAgent is built once per factory from the runtime client id and
 * environment, so every view model this factory makes shares that agent.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.ras.utils.RasPrefs

/**
 * Factory for creating ChangePasswordViewModel with all required dependencies.
 */
class ChangePasswordViewModelCompanionProvideFactoryClosure(
    activity: AppCompatActivity,
    b: Bundle?
) : AbstractSavedStateViewModelFactory(activity, b) {

    val runTimeVariables = RunTimeVariables.getInstance()
    /**
     * Environment.valueOf throws IllegalArgumentException if the stored environment string matches
     * no constant.
     */
    val datAgent = DatAgent(
        RunTimeVariables.getInstance().clientId,
        Environment.valueOf(RunTimeVariables.getInstance().environment)
    )
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        return ChangePasswordViewModel(
            rasPrefs = RasPrefs.getInstance(),
            datAgent = datAgent,
            savedStateHandle = savedStateHandle
        ) as T
    }
}
