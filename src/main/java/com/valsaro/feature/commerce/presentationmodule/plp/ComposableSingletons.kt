/*
 * Holds prebuilt composable lambdas for the promotion list item and the promotion list screen; in
 * each nested object the second lambda renders the first inside a CommerceSurface.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

object ComposableSingletons {

    object PromotionListItemKt {

        internal val lambda1: @Composable () -> Unit = ComposableSingletonsPromotionListItemKtClosure

        internal val lambda2: @Composable () -> Unit = {
            CommerceSurface(
                content = lambda1,
            )
        }
    }

    object PromotionListScreenKt {

        /**
         * Renders PromotionListScreen with fixed sample arguments, including empty and null values
         * and callbacks that do nothing.
         */
        internal val lambda1: @Composable () -> Unit = {
            PromotionListScreen(
                "Galaxy S23",
                "",
                null,
                "See 2 promotions",
                null,
                null,
                { _, _ -> },
                {},
                {},
            )
        }

        internal val lambda2: @Composable () -> Unit = {
            CommerceSurface(
                content = lambda1,
            )
        }
    }
}
