/*
 * Final stage of the status pipeline: it turns each parsed ICCIDStatus into an installed flag for
 * the downstream Boolean collector. For any other status it builds an APIException from the
 * matching error page content, shows it through the view model and saves a cart error. The retry
 * counter it checks is shared state kept on the view model.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.esim.ICCIDStatus
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import kotlinx.coroutines.flow.FlowCollector

/*
* Maps the ICCID status to whether the eSIM profile is installed.
*
* Installed => true.
* Available, Downloaded, Released => false.
* Any other status => shows a full screen error page, saves the cart error and emits false.
*
* */
class InstallStatusCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: ESimDownloadViewModel
) : FlowCollector<Pair<List<ErrorPage>, ICCIDStatus>> {

    override suspend fun emit(value: Pair<List<ErrorPage>, ICCIDStatus>) {
        // UNAVAILABLE, the fallback from ICCIDStatusMapCollector, and every other constant not
        // listed here go to the else branch.
        val installStatus = when (value.second) {
            ICCIDStatus.AVAILABLE -> false
            ICCIDStatus.DOWNLOADED -> false
            ICCIDStatus.INSTALLED -> true
            ICCIDStatus.RELEASED -> false
            else -> {

                // below the retry limit, the install failure error page is shown
                val apiException = if (viewModel.retryCount < 3) {
                    // retryCount lives on the view model, and this class only increments it.
                    // Counts 0, 1 and 2 take this branch, so from the fourth unmatched status
                    // onward the else branch runs.
                    viewModel.retryCount++
                    value.first.firstOrNull {
                        // The first page whose errorCase matches, ignoring case, is used. If none
                        // matches, the value is null and message, desc and cta are all null.
                        it.errorCase.equals("ESIM_INSTALL_FAIL", ignoreCase = true)
                    }.let {
                        APIException(
                            dabError = DabError(
                                code = "ESIM_INSTALL_UNAVAILABLE",
                                message = it?.message,
                                desc = it?.desc,
                                cta = it?.cta?.map { ctaItem ->
                                    ErrorCTA(
                                        title = ctaItem.ctaTitle,
                                        action = ctaItem.ctaAction
                                    )
                                }
                            )
                        )
                    }
                }
                // retry limit reached, the install unavailable error page is shown
                else {
                    value.first.firstOrNull {
                        // This is the same lookup as above, but it targets the
                        // ESIM_INSTALL_UNAVAILABLE error case.
                        it.errorCase.equals("ESIM_INSTALL_UNAVAILABLE", ignoreCase = true)
                    }.let {
                        APIException(
                            dabError = DabError(
                                code = "ESIM_INSTALL_UNAVAILABLE",
                                message = it?.message,
                                desc = it?.desc,
                                cta = it?.cta?.map { ctaItem ->
                                    ErrorCTA(
                                        title = ctaItem.ctaTitle,
                                        action = ctaItem.ctaAction
                                    )
                                }
                            )
                        )
                    }
                }

                // The error page is requested before false is emitted, so the downstream collector
                // still receives a value for this pair.
                viewModel.onFullScreenErrorPage(
                    throwable = apiException
                )
                // The cart error code is the same in both branches.
                viewModel.prospectFactRepository.saveCartError("ESIM_INSTALL_UNAVAILABLE")
                false
            }
        }

        // Exactly one Boolean is forwarded for each incoming pair, including in the error case.
        collector.emit(installStatus)
    }
}
