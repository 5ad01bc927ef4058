/*
 * Renders a vertically scrolling help sheet whose texts and link targets come from a nullable
 * content object, and falls back to an empty string when the object or any of its fields is null.
 * The content runs top to bottom: a title, a description, two link rows, an image, a divider, a
 * note about switching later, and a tappable row that opens HomeActivity. The preview renders the
 * sheet inside the app theme with null content.
 */
package com.valsaro.giffen.ui.switching.help

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.pr.mytmobile.home.HomeActivity

@Composable
public fun SwitchNeedHelpBottomSheet(
  modifier: Modifier,
  aemContent: SwitchNeedHelpInfo?,
) {
  // The context is read here, during composition, because the click lambda below runs outside
  // composition, where LocalContext cannot be read.
  val localContext: Context = LocalContext.current
  // The padding comes before verticalScroll in the chain, so the side insets belong to the outer
  // container and do not scroll with the content.
  Column(
    modifier = modifier.padding(start = tmoSpaceB6, end = tmoSpaceB6).verticalScroll(rememberScrollState())
  ) {
    // With null content every text in the sheet becomes an empty string, but all spacers, icons
    // and the image still lay out.
    TmoBottomSheetContentTitle(aemContent?.title ?: "")
    Text(text = aemContent?.description ?: "", style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Start)
    Spacer(modifier = Modifier.height(tmoSpaceB5))
    // Only the numeric part of bodyMedium's font size is passed, so LinkText receives a bare Float
    // with no unit attached.
    LinkText(
      iconResId = R.drawable.ic_arrow_right_16dp,
      text = aemContent?.seeFAQText ?: "",
      linkUrl = aemContent?.seeFAQLink ?: "",
      textSize = MaterialTheme.typography.bodyMedium.fontSize.value
    )
    Spacer(modifier = Modifier.height(tmoSpaceB4))
    LinkText(
      iconResId = R.drawable.ic_link_out_16dp,
      text = aemContent?.readPrivacyPolicyText ?: "",
      linkUrl = aemContent?.readPrivacyPolicyLink ?: "",
      textSize = MaterialTheme.typography.bodyMedium.fontSize.value
    )
    Spacer(modifier = Modifier.height(tmoSpaceB4))

    // FillWidth scales the drawable to the column's full width, and its height follows the image's
    // aspect ratio.
    Image(
      painter = painterResource(id = R.drawable.image_need_help_200dp),
      contentDescription = "help",
      contentScale = ContentScale.FillWidth,
      modifier = Modifier.fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(tmoSpaceB4))
    HorizontalDivider()
    Spacer(modifier = Modifier.height(tmoSpaceB5))
    Text(text = aemContent?.switchLaterDescription ?: "", style =
    MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
    Spacer(modifier = Modifier.height(tmoSpaceB5))
    // The clickable sits on the whole Row, so the text and the arrow form one tap target with the
    // Button role. On tap, FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an
    // existing HomeActivity in the task.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable(
      onClick = {
        val intent = Intent(localContext, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        localContext.startActivity(intent)
      },
      role = Role.Button,
      onClickLabel = null
    )) {
      Text(
        text = aemContent?.mainAppExperienceText ?: "",
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyMedium
      )
      // Color.Unspecified leaves the drawable's own colors untinted, and the null description
      // keeps screen readers on the row's text.
      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
        tint = Color.Unspecified,
        contentDescription = null,
        modifier = Modifier.padding(start = tmoSpaceB1)
      )
    }
    Spacer(modifier = Modifier.height(tmoSpaceB5))
  }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun HelpPreview() {
  GiffenTmoTheme {
    // Passing null shows the fallback layout, where every text is empty.
    SwitchNeedHelpBottomSheet(Modifier, null)
  }
}
