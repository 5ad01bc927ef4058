/*
 * Renders the body of a store pick-up sheet as a composable function object. It draws a padded box
 * holding a column with a search bar on top and, below it, one of three bodies picked from the
 * search state and the UI state's local store list. The constructor captures the screen's state
 * holders and callbacks, and each composition builds callback objects from them to pass to
 * SearchBar. The radio group content and the update button's click handler share the store
 * selection through selectedStoreRem.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.utils.placeholderStorePickUpState

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2(
    private val modifier: Modifier,
    private val hideTopBar: MutableState<Boolean>,
    private val searchState: SearchState,
    private val onDismissRequest: () -> Unit,
    private val uiState: State<StorePickUpUiState>,
    private val viewModel: StorePickUpViewModel,
    private val origStorelist: List<Store>,
    private val selectedStoreRem: MutableState<Store?>,
    private val onStoreSelected: StoreCallBack
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // The outer Box applies the theme's size20 spacing on the start and end only. The
            // inner Column uses the caller's modifier, so that modifier takes effect inside this
            // horizontal inset.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = TMOTheme.spacing.size20,
                        end = TMOTheme.spacing.size20
                    )
            ) {
                Column(
                    modifier = modifier
                        .fillMaxSize()
                ) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                    // This assignment runs on every composition rather than in an event handler.
                    // For example, a field that is not focused but holds "ab" gives true, and a
                    // field that is not focused with an empty query gives false. The same holder
                    // is passed to SearchBar as focused.
                    hideTopBar.value =
                        searchState.focused || searchState.query.text.isNotEmpty()
                    // The onQueryChange, onBack, onClearQuery and onDoneClicked objects are
                    // created anew on each composition. onSearchFocusChange is wrapped in remember
                    // keyed on searchState, so the same instance is kept until a different
                    // searchState is supplied.
                    SearchBar(
                        uiState = uiState.readUiState(),
                        query = searchState.query,
                        onQueryChange = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x1(
                            searchState = searchState,
                            viewModel = viewModel,
                            origStoreList = origStorelist
                        ),
                        onSearchFocusChange = remember(searchState) {
                            StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x2x1(searchState = searchState)
                        },
                        onBack = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x3(
                            searchState = searchState,
                            viewModel = viewModel,
                            origStoreList = origStorelist,
                            hideTopBar = hideTopBar
                        ),
                        onClearQuery = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x4(
                            searchState = searchState,
                            hideTopBar = hideTopBar,
                            viewModel = viewModel,
                            origStoreList = origStorelist
                        ),
                        searching = searchState.searching,
                        focused = hideTopBar,
                        modifier = modifier,
                        onDismissRequest = onDismissRequest,
                        onDoneClicked = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x5(
                            searchState = searchState,
                            viewModel = viewModel
                        )
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                    // The branches are tested in order. First, a focused field with an empty query
                    // adds only one more size12 spacer. Next comes an empty local store list, and
                    // otherwise the store list is shown. For example, a focused field with query
                    // "x" and an empty list takes the second branch.
                    when {
                        searchState.focused && searchState.query.text.isEmpty() -> {
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                        }
                        uiState.readUiState().localStorelist.isEmpty() -> {
                            // The empty message appears only when the field is neither focused nor
                            // searching. In the example of a focused field with query "x" and an
                            // empty list, this branch draws nothing at all, and the same holds
                            // while a search is running.
                            if (!searchState.focused && !searchState.searching) {
                                // empty view
                                Column(
                                    modifier = modifier
                                        .fillMaxSize()
                                        .padding(horizontal = TMO_SCREEN_PADDING),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // With mergeDescendants = true, accessibility services treat
                                    // the title and description as one node. Each Text below still
                                    // sets its own semantics properties through its own closure
                                    // object.
                                    Column(
                                        modifier = Modifier
                                            .semantics(
                                                mergeDescendants = true,
                                                properties = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x7x1
                                            )
                                            .align(Alignment.CenterHorizontally),
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Text(
                                            text = placeholderStorePickUpState.emptyListTitle,
                                            modifier = Modifier.fillMaxWidth()
                                                .semantics(properties = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x7x2x1),
                                            textAlign = TextAlign.Center,
                                            style = TMOTheme.types.bodyLgStrong
                                        )
                                        Spacer(modifier = Modifier.size(TMOTheme.spacing.size20))
                                        Text(
                                            text = placeholderStorePickUpState.emptyListDescription,
                                            modifier = Modifier.fillMaxWidth()
                                                .semantics(properties = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x7x2x2),
                                            textAlign = TextAlign.Center,
                                            style = TMOTheme.types.bodySmNormal,
                                        )
                                    }

                                }
                            }
                        }
                        else -> {


                            // Store list in radio group
                            Column(
                                verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)
                            ) {
                                // The list and the button take weights of 0.9f and 0.1f, which
                                // split the column's height between them in a 9 to 1 ratio.
                                // rememberScrollState(0) starts the list at the top and keeps its
                                // scroll position across recompositions. The content lambda builds
                                // a closure over uiState and selectedStoreRem and calls it with
                                // the radio group's receiver scope as this.
                                TMOStyledRadioGroup(
                                    Modifier
                                        .fillMaxWidth()
                                        .verticalScroll(rememberScrollState(0))
                                        .weight(0.9f),
                                    content = { StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x1(
                                        uiState,
                                        selectedStoreRem
                                    )(this) }
                                )

                                Spacer(modifier = Modifier.size(TMOTheme.spacing.size20))
                                TMOPrimaryButton(
                                    text = placeholderStorePickUpState.btnUpdate,
                                    onClick = remember(selectedStoreRem, onStoreSelected, uiState, onDismissRequest) {
                                        StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x3x1(
                                            onDismissRequest,
                                            selectedStoreRem,
                                            onStoreSelected,
                                            uiState
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(0.1f)
                                        .semantics(properties = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x2),
                                    isEnabled = true
                                )
                                // This spacer adds the theme's size20 gap below the update button,
                                // matching the size20 gap above it.
                                Spacer(modifier = Modifier.size(TMOTheme.spacing.size20))
                            }
                        }
                    }
                    // This bottom spacer is drawn after whichever branch of the when was chosen,
                    // including the branch that draws nothing.
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                }
            }
    }


}
