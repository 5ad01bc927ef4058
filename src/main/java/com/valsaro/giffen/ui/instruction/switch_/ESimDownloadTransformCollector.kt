/*
 * Runs the eSIM install for each reservation pair it receives and turns install results into
 * downstream strings or thrown errors. The pair's response supplies the matching ID and SM-DP
 * address for the view model's repository, and the view model's installState flow is then watched
 * under a time limit. Success emits a text to the wrapped collector, while a Failure throws an
 * APIException built from an error page chosen by the view model's failure counter, which is kept
 * between calls.
 */
package com.valsaro.giffen.ui.instruction.switch_

import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

/**
 * Wraps a string collector: the view model supplies the repository, callback, state flow and
 * failure counter, and the activity is handed to the install call.
 */
class ESimDownloadTransformCollector<T>(
    private val collector: FlowCollector<String>,
    private val model: ESimDownloadViewModel,
    private val activity: AppCompatActivity
) : FlowCollector<T> {
    /**
     * The cast is unchecked, so a value of any other shape fails with a ClassCastException before
     * anything is installed.
     */
    override suspend fun emit(value: T) {
        (value as Pair<List<ErrorPage>, ReserveeSimResponse>).let { pair ->
            pair.second.let { res ->
                // Time out the proceed download eSIM after 3 min, not until finished
                withTimeout(180000) {
                    // The install starts before installState is collected, so results are read
                    // from that state flow rather than from this call.
                    model.esimRepository.installESim(
                        activity,
                        res.matchingId,
                        res.smdpAddress,
                        true,
                        model.installCallBack
                    )

                    // Collection goes on after Success, so more states can arrive until a Failure
                    // throws, the timeout fires or the flow ends; any other state is ignored.
                    model.installState.collect { back ->
                        when (back) {
                            is ESimDownloadViewModel.ESimInstallCallBack.Success ->
                                collector.emit("installation successfully")
                            // From the third failure on the install is reported as unavailable
                            is ESimDownloadViewModel.ESimInstallCallBack.Failure ->
                                if (model.installESimFailTimes >= 3) {
                                    // Each field takes the first error page whose errorCase equals
                                    // ESIM_INSTALL_UNAVAILABLE, ignoring case; with no match,
                                    // message, desc and cta are all null.
                                    throw APIException(
                                        dabError = DabError(
                                            "0",
                                            "EngineerSDK ${back.error}",
                                            pair.first.find { it.errorCase.equals("ESIM_INSTALL_UNAVAILABLE", true) }?.message,
                                            desc = pair.first.find {
                                                it.errorCase.equals(
                                                    "ESIM_INSTALL_UNAVAILABLE",
                                                    ignoreCase = true
                                                )
                                            }?.desc,
                                            cta = pair.first.find {
                                                it.errorCase.equals(
                                                    "ESIM_INSTALL_UNAVAILABLE",
                                                    ignoreCase = true
                                                )
                                            }?.cta?.map { ctaS ->
                                                ctaS.let { ErrorCTA(it.ctaTitle, it.ctaAction) }
                                            }
                                        )
                                    )
                                } else {
                                    // The counter rises only on this branch. At 2, a failure still
                                    // gets the ESIM_INSTALL_FAIL page and raises the counter to 3,
                                    // and every later failure gets the unavailable page.
                                    model.installESimFailTimes++
                                    throw APIException(
                                        dabError = DabError(
                                            "0",
                                            "EngineerSDK ${back.error}",
                                            pair.first.find { it.errorCase.equals("ESIM_INSTALL_FAIL", true) }?.message,
                                            desc = pair.first.find {
                                                it.errorCase.equals(
                                                    "ESIM_INSTALL_FAIL",
                                                    ignoreCase = true
                                                )
                                            }?.desc,
                                            cta = pair.first.find {
                                                it.errorCase.equals(
                                                    "ESIM_INSTALL_FAIL",
                                                    ignoreCase = true
                                                )
                                            }?.cta?.map { ctaS ->
                                                ctaS.let { ErrorCTA(it.ctaTitle, it.ctaAction) }
                                            }
                                        )
                                    )
                                }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
