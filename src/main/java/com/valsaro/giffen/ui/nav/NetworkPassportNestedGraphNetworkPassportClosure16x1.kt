/*
 * Builds Koin parameters holding two callbacks: the first records the prospect-scorecard flow and
 * navigates to GIFFEN_HOME, the second does nothing.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import com.valsaro.giffen.init.CardProspectProgress
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure16x1(
    private val setCurrentGiffenFlow: (String) -> Unit,
    private val navController: NavHostController
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(
            {
                setCurrentGiffenFlow(CardProspectProgress.PROSPECT_SCORECARD.value)
                navController.navigate("GIFFEN_HOME") {
                    // inclusive = true also pops the NETWORK_PASSPORT entry itself, so pressing
                    // back from home does not return into it.
                    popUpTo("NETWORK_PASSPORT") { inclusive = true }
                }
            },
            {}
        )
    }
}
