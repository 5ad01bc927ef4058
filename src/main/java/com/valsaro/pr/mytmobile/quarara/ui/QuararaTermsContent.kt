/*
 * Shows a scrollable terms screen with a headline, three checkmarked terms, small print, accept
 * and decline buttons and a closing note, with an Android loading view placed next to it. Tapping
 * accept sets a loading flag and starts viewModel.acceptTerms() in the lifecycle scope. Once that
 * returns, the code reads xecmErrorMessage: an empty message calls onAccept, and any other message
 * goes to onError. Tapping decline passes straight through to onReject. The two flags are
 * remembered per composition, so they reset if this content leaves the composition.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.ui.FocusableMarkdownText
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView
import com.valsaro.pr.mytmobile.R

import kotlinx.coroutines.launch

@Composable
internal fun QuararaTermsContent(
  onAccept: () -> Unit,
  onReject: () -> Unit,
  onError: (String) -> Unit,
  viewModel: QuararaTermsViewModel,
) {
  // The accept coroutine is tied to the current lifecycle owner, so it is cancelled when that
  // lifecycle is destroyed.
  val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
  // isAccepting blocks repeated taps while a request is running, and isLoading only drives the
  // spinner's visibility.
  var isAccepting by remember { mutableStateOf(false) }
  var isLoading by remember { mutableStateOf(false) }

  // The factory builds the loading view once. Because update reads isLoading, it runs again on
  // each change and switches the view between VISIBLE and GONE.
  AndroidView(
    factory = { context -> TmoLoadingView(context, null) },
    update = { view ->
      view.visibility = if (isLoading) View.VISIBLE else View.GONE
    },
  )

  Content(
    onAccept = {
      isLoading = true
      // Only one accept request may be in flight at a time.
      if (!isAccepting) {
        // The flag is set before the launch, so a second tap that comes before the coroutine
        // starts is still ignored.
        isAccepting = true
        lifecycleScope.launch {
          viewModel.acceptTerms()
          // takeIf turns an empty message into null. For example, "" leads to onAccept, while a
          // non-empty message X leads to onError(X).
          val error = viewModel.xecmErrorMessage.takeIf { it.isNotEmpty() }
          // Both flags are cleared before either callback runs, so the spinner hides and accept
          // can be tapped again if the screen stays shown.
          isAccepting = false
          isLoading = false
          if (error == null) onAccept() else onError(error)
        }
      }
    },
    onReject = onReject,
  )
}

@Composable
private fun Content(
  onAccept: () -> Unit,
  onReject: () -> Unit,
) {
  // Padding comes before verticalScroll, so the 20/10 dp inset stays fixed while the content
  // scrolls inside it. Sections are spaced 24 dp apart.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = 20.dp, vertical = 10.dp)
      .verticalScroll(
        rememberScrollState(),
      ),
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(R.string.tmo_quarara_terms_dialog_headline),
      style = TMOTheme.types.headlineLgExtraStrong,
    )
    TermsItemList()
    SmallPrint()
    Actions(onAccept, onReject)
    // align overrides the column's Start alignment for this note only, so it is centred.
    FocusableMarkdownText(
      text = stringResource(R.string.tmo_quarara_terms_dialog_next_step),
      modifier = Modifier.align(Alignment.CenterHorizontally),
      style = TMOTheme.types.bodySmNormal,
    )
  }
}

@Composable
private fun Actions(
  onAccept: () -> Unit,
  onReject: () -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    TMOPrimaryButton(
      label = stringResource(R.string.tmo_quarara_terms_dialog_accept_and_continue),
      onClick = onAccept,
      modifier = Modifier.fillMaxWidth(),
    )
    TMOSecondaryButton(
      label = stringResource(R.string.tmo_quarara_terms_dialog_no_thanks),
      onClick = onReject,
      modifier = Modifier.fillMaxWidth(),
    )
  }
}

@Composable
private fun SmallPrint() {
  FocusableMarkdownText(
    text = stringResource(R.string.tmo_quarara_terms_dialog_smallprint),
    style = TMOTheme.types.bodyXsNormal,
    onClickLabel = stringResource(R.string.tmo_quarara_terms_dialog_smallprint_link_label),
  )
}

@Composable
private fun TermsItemList() {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(R.string.tmo_quarara_terms_dialog_term_header),
      style = TMOTheme.types.bodyMdStrong,
    )
    TermItem(text = stringResource(R.string.tmo_quarara_terms_dialog_term1))
    TermItem(text = stringResource(R.string.tmo_quarara_terms_dialog_term2))
    TermItem(text = stringResource(R.string.tmo_quarara_terms_dialog_term3))
  }
}

/**
 * Every term row is followed by a divider, so the list also ends with one.
 */
@Composable
private fun TermItem(
  text: String,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    Box(
      contentAlignment = Alignment.CenterStart,
    ) {
      // A null contentDescription marks the checkmark as decorative, so accessibility services
      // skip it.
      Icon(
        painter = rememberTMOIconPainter(TMOIcon.CHECKMARK),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
      )
    }
    // The start padding leaves a 16 dp gap between the 24 dp icon and the text.
    Text(
      modifier = Modifier.padding(start = 16.dp),
      text = text,
      style = TMOTheme.types.bodyMdNormal,
    )
  }
  TMODivider()
}
