/*
 * Builds the store pick-up screen. Inside the custom theme, a Scaffold gets its top bar and
 * content from closure objects that share two remembered states: the top-bar flag and the selected
 * store. The view model receives the original store list and the transaction code on every
 * recomposition, but the cart review content is requested only once. The preview renders the
 * screen with placeholder state and default arguments.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.presentationmodule.utils.StorePickUpState
import com.valsaro.feature.commerce.presentationmodule.utils.TMOCustomTheme
import com.valsaro.feature.commerce.presentationmodule.utils.placeholderStorePickUpState
import org.koin.androidx.compose.koinViewModel

private typealias StorePickScreenDismiss = () -> Unit

/** Called with the chosen store and the shipping options of the last store search. */
typealias StoreCallBack = (Store, List<ShippingOption>) -> Unit

/** Sets the store the radio list shows as selected. */
internal fun writeSelectedStore(selectedStore: MutableState<Store?>, store: Store?) {
    // Writing the state value makes every composable that reads it recompose; passing null leaves
    // no store selected.
    selectedStore.value = store
}

@Composable
fun StorePickUpScreen(
    onStoreSelected: StoreCallBack,
    storePickUpState: StorePickUpState,
    modifier: Modifier = Modifier,
    origStorelist: List<Store> = mutableListOf<Store>(),
    selectedStore: Store? = null,
    onDismissRequest: StorePickScreenDismiss,
    transactionCode: TransactionCode = TransactionCode.ADDALINE,
    searchState: SearchState = rememberSearchState(),
    viewModel: StorePickUpViewModel = koinViewModel(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // remember has no key, so only the first selectedStore argument seeds this state and later
    // arguments are ignored.
    val selectedStoreRem = remember {
        mutableStateOf(selectedStore)
    }
    // Starts false and is passed to both the top bar and the content closures, so both see the
    // same flag.
    val hideTopBar = remember {
        mutableStateOf(false)
    }

    // These calls sit directly in the composable body rather than in an effect, so they repeat on
    // each recomposition.
    viewModel.updateList(origStorelist)
    viewModel.addTransactionCode(transactionCode)

    // Loads the cart review content once when the screen enters composition
    LaunchedEffect(true) {
        viewModel.getCartReviewContent()
    }

    TMOCustomTheme {
        // The top bar closure is built and invoked at once, while the content closure receives the
        // Scaffold padding values as slot1.
        Scaffold(
            topBar = { StorePickUpScreenStorePickUpScreenClosure2x1(hideTopBar, storePickUpState, onDismissRequest)() },
            content = { slot1 -> StorePickUpScreenStorePickUpScreenClosure2x2(
                uiState,
                modifier,
                hideTopBar,
                searchState,
                onDismissRequest,
                viewModel,
                origStorelist,
                selectedStoreRem,
                onStoreSelected,
            )(slot1) },
        )
    }


}

@Composable
@Preview(showBackground = true)
fun StorePickUpScreenPreview(){
    TMOThemeMagenta() {
        StorePickUpScreen(
            storePickUpState = placeholderStorePickUpState,
            onDismissRequest = {},
            onStoreSelected = { _, _ -> }
        )
    }
}
