/*
 * Loads the trade-in success screen content and builds styled text for the shipping-label
 * confirmation screen. getContent collects the repository flow in viewModelScope. It posts a
 * loading event when collection starts and a ready event for each success, and it sends errors to
 * the base class handlers. The text helpers put the email into a description and turn tagged link
 * text into bold, colored, clickable text.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.tradein.SuccessScreen
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datarepository.tradein.ShippingLabelRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.extensions.setBold
import com.valsaro.pr.mytmobile.extensions.setClickableSpan
import com.valsaro.pr.mytmobile.extensions.setColor
import com.valsaro.pr.mytmobile.extensions.subStringBetween
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class ShippingLabelConfirmationViewModel(
  private val repository: ShippingLabelRepository,
  errorHandler: ErrorHandler
) : ShippingLabelBaseViewModel(errorHandler) {

  private val events = MutableLiveData<Event>()
  val event: LiveData<Event> get() = events

  private val emailPlaceholder = "{email_address}"
  private val hyperlinkTag = "<link>"

  fun getContent() {
    viewModelScope.launch {
      repository.getContent()
        .onStart { events.value = Event.ContentLoading() }
        .catch { handleException(it) {} }
        .collect {
          // An error result passes getContent itself as the retry action, so a retry restarts the
          // whole load and posts the loading event again. A thrown exception gets an empty retry
          // instead.
          when (it) {
            is RepositoryResult.Error -> handleError(it) { getContent() }
            is RepositoryResult.Success -> events.value = Event.ContentReady(it.data.successScreen)
          }
        }
    }
  }

  fun getDescriptionSpannableText(description: String, email: String?) =
    SpannableStringBuilder(email?.let { description.replace(emailPlaceholder, it) } ?: description).apply {
      email?.let { setBold(indexOf(it), it.length + indexOf(it)) }
    }

  fun getHyperlink(textWithHyperlink: String) =
    textWithHyperlink.subStringBetween(hyperlinkTag, hyperlinkTag).also {
      TmoLog.d("<ShippingLabel>  Retrieved hyperlink: '$it' from text: '$textWithHyperlink'")
    }

  fun getTextWithHyperlink(
    sendAEmailAgainText: String,
    @ColorInt colorInt: Int,
    clickAction: (link: String) -> Unit,
  ): SpannableStringBuilder {
    val hyperlink = getHyperlink(sendAEmailAgainText)
    // The link text is looked up again after the tags are removed, so start and end index the text
    // that gets the spans, not the tagged input.
    return sendAEmailAgainText.replace(hyperlinkTag, "").run {
      val start = this.indexOf(hyperlink)
      val end = start + hyperlink.length
      SpannableStringBuilder(this).apply {
        setBold(start, end)
        setColor(colorInt, start, end)
        setClickableSpan(start, end, clickAction)
      }
    }
  }

  sealed class Event : UIEvent() {
    class ContentReady(val shippingLabelSuccessScreen: SuccessScreen) : Event()
    class ContentLoading : Event()
  }
}
