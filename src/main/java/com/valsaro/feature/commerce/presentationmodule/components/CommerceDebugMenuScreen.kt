/*
 * Builds the commerce debug menu as a Compose screen. The route collects the ViewModel's
 * DebugMenuUiState with lifecycle awareness and passes it into a stateless screen. The route also
 * wires every user action either to a ViewModel selector or to a NavController navigation call.
 * The screen stacks a top bar, quick jump buttons, mock option pickers, a divider and repository
 * pickers inside one padded, scrolling column. State flows down as DebugMenuUiState, and choices
 * flow back up only through the callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.input.dropdown.TMOSelectField
import com.valsaro.core.designsystem.view.selectable.checkbox.TMOCheckbox
import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.di.RepositoryOptionType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToCart
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToProtectionPlan
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.navigateToAddPayment
import com.valsaro.feature.commerce.presentationmodule.navigation.navigateToCartDataLayerDemo
import com.valsaro.feature.commerce.presentationmodule.navigation.navigateToIMEIValidation
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.CommerceDebugMenuViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DebugMenuUiState
import org.koin.androidx.compose.koinViewModel

/**
 * Reads uiState once per recomposition, so each new emission recomposes the screen. Collection
 * pauses while the lifecycle is below the started state. ViewModel selectors are passed as method
 * references, and navigation lambdas wrap the NavController.
 */
@Composable
internal fun CommerceDebugMenuScreenRoute(
    navController: NavController,
    viewModel: CommerceDebugMenuViewModel = koinViewModel(),
) {
    CommerceDebugMenuScreen(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onNavigateUp = { navController.navigateUp() },
        onProtectionPlanSelected = viewModel::selectProtectionPlanOption,
        onRepositoryOptionSelected = viewModel::selectRepositoryOption,
        onProductIdSelected = viewModel::selectProductId,
        onShowNonSlice1FeaturesChanged = viewModel::selectShowPdpNonSlice1Features,
        onNavigateToCartDataLayerDemo = { navController.navigateToCartDataLayerDemo() },
        onNavigateToCart = { navController.navigateToCart() },
        onNavigateToProtectionPlan = { navController.navigateToProtectionPlan("", "") },
        onNavigateToIMEIValidation = { navController.navigateToIMEIValidation() },
        onNavigateToAddPayment = { navController.navigateToAddPayment() }
    )
}

/**
 * Supplies a single repository group with one Wiremock choice; the other DebugMenuUiState fields
 * keep their constructor defaults. All callbacks are no-ops, so taps and picks in the preview
 * change nothing.
 */
@Composable
@Preview(showBackground = true)
fun DebugMenuScreenPreview() {
    CommerceDebugMenuScreen(
        uiState = DebugMenuUiState(
            repositoryOptions = listOf(
                RepositoryOption(
                    header = "Header 1",
                    repositoryOptions = listOf(RepositoryOptionType.Wiremock)
                )
            )
        ),
        onNavigateUp = {},
        onProtectionPlanSelected = {},
        onRepositoryOptionSelected = { _, _ -> },
        onProductIdSelected = {},
        onShowNonSlice1FeaturesChanged = {},
        onNavigateToCartDataLayerDemo = {},
        onNavigateToCart = {},
        onNavigateToProtectionPlan = {},
        onNavigateToIMEIValidation = {},
        onNavigateToAddPayment = {}
    )
}

/**
 * Shows a titled column of full-width buttons, one per destination, in a fixed order. Each button
 * is handed its navigation lambda unchanged, so a click calls straight through to the caller. The
 * gap after the first button is size8, the later gaps are size16, and a trailing size16 gap
 * separates this block from whatever follows it.
 */
@Composable
fun QuickJumpMenu(
    navigateToCartDataLayerDemo: () -> Unit,
    navigateToCart: () -> Unit,
    navigateToProtectionPlanOption: () -> Unit,
    navigateToIMEIValidation: () -> Unit,
    navigateToAddPaymentCard: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "Quick jump options", style = TMOTheme.types.headlineXsStrong)
        Spacer(Modifier.height(TMOTheme.spacing.size8))

        TMOSecondaryButton(
            "Cart data layer integration demo",
            navigateToCartDataLayerDemo,
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(TMOTheme.spacing.size8))

        TMOSecondaryButton(
            "Quick jump to cart review screen",
            navigateToCart,
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(TMOTheme.spacing.size16))

        TMOSecondaryButton(
            "Quick jump to Protection Plan screen",
            navigateToProtectionPlanOption,
            Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(TMOTheme.spacing.size16))

        TMOSecondaryButton(
            "AAL Integration for AddToCart",
            navigateToIMEIValidation,
            Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(TMOTheme.spacing.size16))

        TMOSecondaryButton(
            "Add Payment card",
            navigateToAddPaymentCard,
            Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(TMOTheme.spacing.size16))
    }
}

/**
 * Stateless layout that forwards each callback to the section that owns it and holds no state
 * itself.
 */
@Composable
private fun CommerceDebugMenuScreen(
    uiState: DebugMenuUiState,
    onNavigateUp: () -> Unit,
    onProtectionPlanSelected: (ProtectionPlanOption) -> Unit,
    onRepositoryOptionSelected: (RepositoryOption, RepositoryOptionType) -> Unit,
    onProductIdSelected: (Pair<String, String>) -> Unit,
    onShowNonSlice1FeaturesChanged: (Boolean) -> Unit,
    onNavigateToCartDataLayerDemo: () -> Unit,
    onNavigateToCart: () -> Unit,
    onNavigateToProtectionPlan: () -> Unit,
    onNavigateToIMEIValidation: () -> Unit,
    onNavigateToAddPayment: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding is applied before verticalScroll, so the padding stays fixed around the viewport
    // while the content scrolls inside it.
    Column(
        modifier = modifier
            .padding(TMOTheme.spacing.size16)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CommerceTopAppBar(
            title = "Commerce Debug menu",
            navigationIcon = CommerceAppBarNavIcon.CLOSE,
            onNavigationIconPressed = onNavigateUp
        )

        QuickJumpMenu(
            navigateToCartDataLayerDemo = onNavigateToCartDataLayerDemo,
            navigateToCart = onNavigateToCart,
            navigateToProtectionPlanOption = onNavigateToProtectionPlan,
            navigateToIMEIValidation = onNavigateToIMEIValidation,
            navigateToAddPaymentCard = onNavigateToAddPayment
        )

        MockOptions(
            uiState = uiState,
            onProductIdSelected = onProductIdSelected,
            onProtectionPlanSelected = onProtectionPlanSelected,
            onShowNonSlice1FeaturesChanged = onShowNonSlice1FeaturesChanged
        )
        TMODivider(
            Modifier.padding(
                vertical = TMOTheme.spacing.size16
            )
        )

        RepositoryOptions(
            uiState = uiState,
            onRepositoryOptionSelected = onRepositoryOptionSelected
        )
    }
}

/**
 * Holds the picked product ID and protection plan in local state. Because remember has no key,
 * each value is seeded once from the first uiState and afterwards changes only through this
 * composable's own onSelected handlers. The checkbox, by contrast, reads uiState on every
 * recomposition, so it moves only when the ViewModel emits a new state.
 */
@Composable
private fun MockOptions(
    uiState: DebugMenuUiState,
    onProductIdSelected: (Pair<String, String>) -> Unit,
    onProtectionPlanSelected: (ProtectionPlanOption) -> Unit,
    onShowNonSlice1FeaturesChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val productIdOptions = uiState.productIdOptions
    var selectedProductId by remember { mutableStateOf(uiState.selectedProductId) }

    val protectionPlanOptions = uiState.p360UserOptions
    var selectedOption by remember { mutableStateOf(uiState.selectedP360Option) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Mock options",
            style = TMOTheme.types.headlineXsStrong,
        )
        Spacer(Modifier.height(TMOTheme.spacing.size8))
        // The displayed labels are the first element of each pair. The handler receives an index
        // into the same list the labels were mapped from, so positions line up. For example, with
        // options ("A","1") and ("B","2"), picking index 1 stores ("B","2"), the field shows "B",
        // and the whole pair goes to onProductIdSelected.
        TMOSelectField(
            "Product ID (restart required)",
            options = productIdOptions.map { it.first },
            selectedOption = selectedProductId.first,
            onSelected = {
                selectedProductId = productIdOptions[it]
                onProductIdSelected(selectedProductId)
            }
        )

        // Uses the same index scheme as the product field, with menuName as the label. The local
        // state is updated before the callback runs, so the field shows the new plan even before
        // the ViewModel reacts.
        TMOSelectField(
            "Protection plan (restart required)",
            options = protectionPlanOptions.map { it.menuName },
            selectedOption = selectedOption.menuName,
            onSelected = {
                selectedOption = protectionPlanOptions[it]
                onProtectionPlanSelected(selectedOption)
            }
        )

        TMOCheckbox(
            label = "Show non slice 1 features",
            checked = uiState.showNonSlice1Features,
            onCheckedChange = onShowNonSlice1FeaturesChanged
        )
    }
}

/**
 * Renders one select field per repository group, titled by the group header. With an empty
 * repositoryOptions list, only the section title and spacer appear.
 */
@Composable
private fun RepositoryOptions(
    uiState: DebugMenuUiState,
    onRepositoryOptionSelected: (RepositoryOption, RepositoryOptionType) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Repository Options",
            style = TMOTheme.types.headlineXsStrong,
        )
        Spacer(Modifier.height(TMOTheme.spacing.size8))
        for (option in uiState.repositoryOptions) {
            // No local state here: the shown selection comes from option.selectedRepositoryOption,
            // so a pick appears only after the ViewModel publishes an updated uiState. The handler
            // sends the owning group together with the type at the picked index, so the receiver
            // knows which group changed.
            TMOSelectField(
                option.header,
                options = option.repositoryOptions.map { it.optionName },
                selectedOption = option.selectedRepositoryOption.optionName,
                onSelected = {
                    onRepositoryOptionSelected(
                        option,
                        option.repositoryOptions[it]
                    )
                }
            )
        }
    }
}
