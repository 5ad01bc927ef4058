package com.valsaro.feature.commerce.presentationmodule.protectionplan

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * The protection plan options destination. A plan card selects that plan; continue adds the
 * selected plan to the cart, and once the plan is in the cart (or the user declines protection in
 * the "no protection plan" alert) the flow goes on to the accessories.
 */
@Composable
fun ProtectionPlanOptionsRoute(
    popBack: () -> Unit,
    navigateToAccessories: () -> Unit,
    navigateToWebView: (String) -> Unit,
    viewModel: ProtectionPlanViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val showDialogVisibility = remember { mutableStateOf(false) }
    // The view model raises one of these flags when the plan was added or declined, or when there
    // is no plan to offer.
    if (viewModel.getReadyToNavigateForward() || viewModel.isNavigatedAccessory()) {
        LaunchedEffect(Unit) {
            viewModel.setReadyToNavigateForward(false)
            viewModel.setNavigatedAccessory(false)
            navigateToAccessories()
        }
    }
    CommerceSurface {
        Column {
            CommerceTopAppBar(
                title = uiState.p360Content?.screenTitle ?: "",
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = popBack,
            )
            ProtectionPlanScreen(
                uiState = uiState,
                modifier = Modifier,
                onProtectionPlanClick = viewModel::renderSelectedProtectionPlan,
                openWebView = navigateToWebView,
                onContinueClick = viewModel::onContinueClick,
                showDialogVisibility = showDialogVisibility,
            )
        }
        if (uiState.isLoading) LoadingSpinner()
        uiState.p360Content?.takeIf { showDialogVisibility.value }?.let { content ->
            AlertDialog(
                onDismissRequest = { showDialogVisibility.value = false },
                title = { Text(content.alertTitle) },
                text = { Text(content.alertDescr) },
                confirmButton = {
                    TextButton(onClick = {
                        showDialogVisibility.value = false
                        viewModel.logDeclinedProtectionPlanEvent()
                        viewModel.declinedProtectionPlan()
                    }) { Text(content.alertDecline) }
                },
                dismissButton = {
                    TextButton(onClick = { showDialogVisibility.value = false }) { Text(content.alertCancel) }
                },
            )
        }
        uiState.error?.let { error ->
            ErrorScreen({
                viewModel.resetErrorInfo()
                error.userAction.invoke()
            }, popBack, error)
        }
    }
}
