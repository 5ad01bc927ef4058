/*
 * Renders the full terms view that a SwitchFullTermViewModel supplies. Its loading flag and
 * full-screen error state go up to the caller through the two callbacks. Its switchFullTermState
 * fills a padded, vertically scrolling column with a title and HTML terms text.
 */
package com.valsaro.giffen.ui.switching.fullterm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun FullTermScreen(
    modifier: Modifier = Modifier,
    switchFullTermViewModel: SwitchFullTermViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {

    // The key is onShow, not the state object, so the error state is passed up on first
    // composition and then only when onShow changes.
    LaunchedEffect(switchFullTermViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(switchFullTermViewModel.fullScreenErrorState)
    }

    // Reports the loading flag on first composition and again each time it changes.
    LaunchedEffect(switchFullTermViewModel.onLoading){
        onLoading(switchFullTermViewModel.onLoading)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB7, end = tmoSpaceB7)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // switchFullTerms may be null, in which case both title and terms text render as empty
        // strings and the components stay on screen.
        val switchFullTerms = switchFullTermViewModel.switchFullTermState.switchFullTerms
        TmoBottomSheetContentTitle(switchFullTerms?.title ?: "")

        HtmlText(
            modifier = Modifier.fillMaxWidth(),
            text = switchFullTerms?.termsText ?: ""
        )

        // Adds bottom space of the same size as the side padding below the scrolled terms.
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}
