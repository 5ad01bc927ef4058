/*
 * Supplies a sample SegmentControlGroup through an object that implements the composable function
 * type, so it can be passed anywhere a @Composable () -> Unit is expected.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.Composable

// Sample segment control with the middle option selected
internal object ComposableSingletonsSegmentControlGroupKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The trailing empty lambda makes the group's callback do nothing.
        SegmentControlGroup(
            TextOptions(
                listOf(
                    TextOption("64GB"),
                    TextOption("128GB", true),
                    TextOption("256GB"),
                ),
            ),
            {

            },
        )
    }
}
