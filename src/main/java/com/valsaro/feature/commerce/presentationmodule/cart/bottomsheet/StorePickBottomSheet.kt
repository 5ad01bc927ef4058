package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.presentationmodule.cart.StorePickUpScreen
import com.valsaro.feature.commerce.presentationmodule.utils.placeholderStorePickUpState

/*
 * Bottom sheet that houses the [StorePickUpScreen].
 *
 * Parameters:
 * @param onStoreSelected (required) : Action to perform when a store is selected.
 * @param storelist : List of stores. Default = empty list.
 * @param onDismissRequest (required) : Action to perform on modal closed.
 * @param selectedStore (required) : Store that user has previously selected.
 * @param transactionCode (required) : Transaction code.
 *
 * @suppress Internal composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
internal fun StorePickupBottomSheet(
  onStoreSelected: (Store, List<ShippingOption>) -> Unit,
  storelist: List<Store> = ArrayList(),
  onDismissRequest: () -> Unit,
  selectedStore: Store,
  transactionCode: TransactionCode
) {
  // Skipping the partially expanded state makes the sheet open straight to full height and close
  // in one step, with no half-open resting point. The state is remembered, so it survives
  // recomposition.
  val storePickupSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  // Dismissal by swipe or scrim tap and the screen's own close action both call the same
  // onDismissRequest, so the caller has one place to hide the sheet.
  ModalBottomSheet(
    modifier = Modifier.padding(top = TMOTheme.spacing.size12),
    sheetState = storePickupSheetState,
    onDismissRequest = { onDismissRequest() },
    containerColor = TMOTheme.colors.brand.grayscale100
  ) {
    // Selecting a store passes the store and its shipping options unchanged to onStoreSelected.
    StorePickUpScreen(
      onStoreSelected = onStoreSelected,
      storePickUpState = placeholderStorePickUpState,
      origStorelist = storelist,
      selectedStore = selectedStore,
      onDismissRequest = { onDismissRequest() },
      transactionCode = transactionCode
    )
  }
}
