/*
 * Shows a full-screen flow whose screen is picked from the activityState of
 * QuararaStartSessionViewModel: a terms screen, a code screen, closing the activity, or handing
 * off to the shared error screen. Accepting the terms, rejecting them, closing a screen and
 * reporting an error are all routed to that view model, which decides the next state. Each
 * screen's view model is resolved from this activity's ViewModelStore and Koin scope.
 * FullScreenDialog draws the common header, with a centred title and a close button, above each
 * screen's content.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

class QuararaStartSessionActivity : ComponentActivity() {

    /**
     * Lazily injected through Koin. Its acceptTerms, abort and error callbacks are the only inputs
     * this activity gives the flow.
     */
    private val viewModel by inject<QuararaStartSessionViewModel>()
    /**
     * Read only in the Error branch, where it chooses the error subcategory.
     */
    private val authMode by inject<AuthMode>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TMOThemeMagenta {
                // Each composition picks the screen from the current activityState. Any state not
                // listed here falls to the else branch and draws nothing.
                when (viewModel.activityState) {
                    QuararaStartSessionViewModel.ActivityState.ShowingTerms -> {
                        val titleResId = R.string.tmo_quarara_terms_dialog_title
                        FullScreenDialog(
                            title = stringResource(titleResId),
                            onClosed = viewModel::abort,
                        ) {
                            // The terms view model is resolved against this activity's
                            // viewModelStore, so recomposing the screen reuses the same stored
                            // instance rather than building a new one each time.
                            QuararaTermsContent(
                                onAccept = viewModel::acceptTerms,
                                onReject = viewModel::abort,
                                onError = viewModel::error,
                                viewModel = resolveViewModel(
                                    QuararaTermsViewModel::class,
                                    viewModelStore,
                                    extras = defaultViewModelCreationExtras,
                                    scope = getKoinScope(),
                                ),
                            )
                        }
                    }
                    QuararaStartSessionViewModel.ActivityState.ShowingCode -> {
                        val titleResId = R.string.tmo_quarara_code_dialog_title
                        FullScreenDialog(
                            title = stringResource(titleResId),
                            onClosed = viewModel::abort,
                        ) {
                            // Resolved the same way as the terms view model. The code screen gets
                            // no callbacks, so this branch reports nothing back to the
                            // start-session view model.
                            val vm = resolveViewModel(
                                QuararaCodeViewModel::class,
                                viewModelStore,
                                extras = defaultViewModelCreationExtras,
                                scope = getKoinScope(),
                            )
                            QuararaCodeContent(
                                viewModel = vm,
                            )
                        }
                    }
                    // The finished state draws no UI and just closes the activity.
                    QuararaStartSessionViewModel.ActivityState.Finished -> finish()
                    QuararaStartSessionViewModel.ActivityState.Error -> {
                        // The session is aborted before the error screen is launched. For example,
                        // when isAuth() is true the key ending in ".auth" is sent, and otherwise
                        // the one ending in ".unauth".
                        viewModel.abort()
                        val errorSubCategory = if (authMode.isAuth())
                            "startup.event.try_again.auth"
                        else
                            "startup.event.try_again.unauth"

                        // Passes this activity and its class as the origin, the fixed "QUARARA"
                        // label, and the view model's xecmErrorMessage.
                        ErrorActivity.showTechnicalDifficulties(
                            this,
                            errorSubCategory,
                            javaClass,
                            TmoError.errorSource,
                            "QUARARA",
                            viewModel.xecmErrorMessage,
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Wraps screen content under a 58dp header. Closing goes only through the onClosed callback, so
 * the caller decides what closing means; here it always aborts the session.
 */
@Composable
internal fun FullScreenDialog(
    title: String,
    onClosed: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth().height(58.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    style = TMOTheme.types.headlineXsStrong
                )

                // Read here, outside the semantics block, because stringResource is composable and
                // cannot be called inside that lambda.
                val closeDescription = stringResource(R.string.close)
                // The 48dp box minus 12dp padding on each side leaves exactly 24dp, the icon's
                // size, so the touch target is larger than the visible icon.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.CenterEnd)
                        .padding(12.dp)
                        .semantics {
                            contentDescription = closeDescription
                            role = Role.Button
                        }
                        .clickable {
                            onClosed()
                        }
                ) {
                    // The description is null because the enclosing box already carries the close
                    // label and button role, which avoids a second announcement.
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            // The content runs with this Column's scope as its receiver, so callers can use
            // ColumnScope modifiers, and it is placed below the header.
            content.invoke(this)
        }
    }
}
