/*
 * Renders a bottom sheet that lists phone models and storage sizes for either Android or iPhone,
 * switched by a segmented control. ModelStorageBottomSheetScreen collects the view model's uiState
 * and shows a spinner while it is loading; otherwise it wraps ModelStorageBottomSheetView in
 * CommerceSurface. The view draws a header row, the segment group, ModelView, a divider and
 * StorageSizeView, in that order from top to bottom. Both list views find the selected option's
 * text and compare it with androidLabel to choose which list to number and show.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.NonClickableMarkdownText
import com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet.Title
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.SegmentControlGroup
import com.valsaro.feature.commerce.presentationmodule.components.TextOption

import org.koin.androidx.compose.koinViewModel

@Composable
fun ModelStorageBottomSheetScreen(
    onDismissRequest: () -> Unit,
    model: ModelStorageBottomSheetViewModel = koinViewModel()
){
    // Collection follows the lifecycle, and each read of value below subscribes this composable,
    // so every new state recomposes it.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // While isLoading is true only the spinner is composed, so no sheet content, including the
    // buttons, is shown until loading ends.
    if(uiState.value.isLoading){
        // clearAndSetSemantics drops the spinner's own semantics and keeps only what the closure
        // sets, while the test tag stays available to UI tests.
        LoadingSpinner(
            modifier = Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics(ModelStorageBottomSheetScreenModelStorageBottomSheetScreenClosure),
        )
    }else {
        CommerceSurface {
            ModelStorageBottomSheetView(
                uiState = uiState.value,
                updateUiPlatform = ModelStorageBottomSheetScreenModelStorageBottomSheetScreenClosure2x1(model),
                onDismissRequest = onDismissRequest
            )
        }
    }
}

@Composable
fun ModelStorageBottomSheetView(
    uiState: ModelStorageBottomSheetUiState,
    updateUiPlatform: (TextOption) -> Unit,
    onDismissRequest : () -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = TMOTheme.spacing.size20),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The Box stacks its children, so the title is centred on the full row width whatever the
        // button sizes are.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size16, bottom = TMOTheme.spacing.size24)) {
            // The back and close buttons both call onDismissRequest, so they behave the same.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .testTag("BackButton"),
                onClick = onDismissRequest
            ) {
                Icon(rememberTMOIconPainter(TMOIcon.CHEVRON_LEFT), null)
            }
            // The title is drawn only when both the content and its screenTitle are non-null.
            uiState.modalStorageBottomSheetContent?.screenTitle?.let{
                Text(
                    modifier =  Modifier
                        .align(Alignment.Center)
                        .semantics(properties = ModelStorageBottomSheetScreenModelStorageBottomSheetViewClosure1x1x1x1),
                    text = it,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.headlineXsStrong
                )
            }
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("CloseButton"),
                onClick = onDismissRequest
            ) {
                Icon(rememberTMOIconPainter(TMOIcon.CLOSE), null)
            }
        }

        // When textOptions is null the segment control is left out, but both lists below are still
        // composed.
        uiState.textOptions?.let {
            SegmentControlGroup(
                labels = it,
                onOptionSelected = updateUiPlatform,
                modifier = Modifier.fillMaxWidth()
            )
        }
        ModelView(uiState)
        Divider(
            modifier = Modifier.padding(vertical = TMOTheme.spacing.size20),
            thickness = 1.dp,
            color = TMOTheme.colors.brand.black
        )
        StorageSizeView(uiState)
    }
}

@Composable
fun ModelView(uiState: ModelStorageBottomSheetUiState){
    Column(
        modifier = Modifier
            .padding(top = TMOTheme.spacing.size24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        Text(
            text = uiState.modalStorageBottomSheetContent?.modelTitle ?: "",
            modifier = Modifier.padding(bottom = TMOTheme.spacing.size12),
            fontWeight = FontWeight.Bold,
            style =  TMOTheme.types.headlineXsStrong,
        )
       // Takes the text of the first selected item; for example, with Android selected and iPhone
       // not, it yields Android's text.
       val selectedText = uiState.textOptions?.items?.filter { it.isSelected }?.first()?.text
        // The Android list is shown when the Android option is selected, otherwise the iPhone list
        ((if(selectedText==uiState.modalStorageBottomSheetContent?.androidLabel){
            // Entries are numbered from index plus one with a space and no period, so the third
            // entry reads "3 " followed by its title.
            uiState.modalStorageBottomSheetContent?.androidModel
        }else{
            uiState.modalStorageBottomSheetContent?.iPhoneModel
        }) as MutableList<Title>).forEachIndexed{ index, feature ->
            NonClickableMarkdownText(
                text = "${index + 1} ${feature.title}",
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size12),
            )
        }
    }
}

/**
 * Mirrors ModelView but shows the storage lists; it has no top padding because the divider's
 * vertical padding already separates it.
 */
@Composable
fun StorageSizeView(uiState: ModelStorageBottomSheetUiState){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        // The heading falls back to an empty string when the content is missing, so the Text is
        // still laid out.
        Text(
            text = uiState.modalStorageBottomSheetContent?.storageSizeTitle ?: "",
            modifier = Modifier.padding(bottom = TMOTheme.spacing.size12),
            fontWeight = FontWeight.Bold,
            style =  TMOTheme.types.headlineXsStrong,
        )
        // Uses the same selection rule as ModelView, so the model and storage lists always follow
        // the same platform.
        val selectedText = uiState.textOptions?.items?.filter { it.isSelected }?.first()?.text
        ((if(selectedText==uiState.modalStorageBottomSheetContent?.androidLabel){
            uiState.modalStorageBottomSheetContent?.androidStorage
        }else{
            uiState.modalStorageBottomSheetContent?.iPhoneStorage
        }) as MutableList<Title>).forEachIndexed{ index, feature ->
            NonClickableMarkdownText(
                text = "${index + 1} ${feature.title}",
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size12),
            )
        }
    }
}
