/*
 * Supplies one prebuilt composable that renders HubLinePager inside a full-width Column, fed with
 * a fixed list of six LineItemState entries. The pager state is remembered inside that composable
 * and passed along with the list. The entries cover a primary line, the PortInIntent values
 * NO_PORT_IN, PORT_IN_LATER and PORT_IN_NOW, both SIM type strings, and optional contact and
 * port-in details. They also include one fully defaulted line and one with adding a line enabled.
 */
package com.valsaro.giffen.ui.switching.hub.line

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.core.line.model.ContactDetails
import com.valsaro.giffen.core.line.model.PortInDetails
import com.valsaro.giffen.core.line.model.PortInIntent

/**
 * rememberPagerState is marked with ExperimentalPagerApi, so the whole object opts in rather than
 * each use.
 */
@OptIn(ExperimentalPagerApi::class)
object ComposableSingletons {
    /**
     * Because it is a property of an object, the lambda is built once, when the object is first
     * used, and every caller in the module gets that same instance.
     */
    internal val lambda1: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Called with default arguments, so the pager starts on its default page and keeps its
            // current page across recompositions of this Column.
            val pagerState = rememberPagerState()
            // Each lineIndex equals the entry's position in the list, 0 to 5. Index 4 sets nothing
            // else, so its intent, SIM type and details stay null. Index 5 differs from the
            // defaults only by onAddLineEnabled = true. No entry sets onEditAction or
            // onAddLineAction, so both stay no-ops.
            HubLinePager(
                pagerState = pagerState,
                uiState =
                    listOf(
                        LineItemState(
                            lineIndex = 0,
                            isPrimaryLine = true,
                            portInIntent = PortInIntent.NO_PORT_IN,
                            simType = "eSIM",
                        ),
                        LineItemState(
                            lineIndex = 1,
                            isPrimaryLine = false,
                            portInIntent = PortInIntent.PORT_IN_LATER,
                            simType = "eSIM",
                            portInDetails = PortInDetails("5550100122"),
                            contactDetails =
                                ContactDetails(
                                    "Tester 2",
                                    email = "user2@sample.example",
                                ),
                        ),
                        LineItemState(
                            lineIndex = 2,
                            isPrimaryLine = false,
                            portInIntent = PortInIntent.NO_PORT_IN,
                            simType = "pSIM",
                            contactDetails = ContactDetails("Tester 3"),
                        ),
                        LineItemState(
                            lineIndex = 3,
                            isPrimaryLine = false,
                            portInIntent = PortInIntent.PORT_IN_NOW,
                            simType = "pSIM",
                            portInDetails = PortInDetails("5550100124"),
                            contactDetails = ContactDetails("Tester 4"),
                        ),
                        LineItemState(
                            lineIndex = 4,
                        ),
                        LineItemState(
                            lineIndex = 5,
                            onAddLineEnabled = true,
                        ),
                    ),
                null,
            )
        }
    }
}
