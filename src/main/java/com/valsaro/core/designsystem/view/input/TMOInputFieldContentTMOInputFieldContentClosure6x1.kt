/*
 * Composable wrapper whose invocation only renders the trailing icon content it was built with.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.runtime.Composable

internal class TMOInputFieldContentTMOInputFieldContentClosure6x1(
    private val trailingIcon: @Composable () -> Unit,
    private val dirty1: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        trailingIcon()
    }
}
