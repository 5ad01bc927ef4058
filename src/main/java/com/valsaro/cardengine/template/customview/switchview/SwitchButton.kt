/*
 * Provides a switch whose behaviour is delegated to a SwitchHandler and whose data comes from a
 * ContentElement stored as a view tag. On attach it reads that tag, lets the handler set the
 * checked state and start listening to the event bus, and enables the switch only if the element
 * is tappable. On detach the handler stops listening. Clicks report an analytics event and then
 * pass the new checked state to the handler.
 */
package com.valsaro.cardengine.template.customview.switchview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Switch

import com.valsaro.cardengine.R
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.template.BaseCardAdapter
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlin.jvm.JvmField

class SwitchButton : Switch, View.OnClickListener {

    private var switchHandler: SwitchHandler? = null

    @JvmField
    var contentElement: ContentElement? = null

    private var analyticCallback: BaseCardAdapter.AnalyticCallback? = null
    private var card: Card? = null
    var pageId: String? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setSwitchHandler(switchHandler: SwitchHandler?) {
        this.switchHandler = switchHandler
    }

    fun setAnalyticCallback(analyticCallback: BaseCardAdapter.AnalyticCallback?) {
        this.analyticCallback = analyticCallback
    }

    fun refreshTappableState() {
        // A null element counts as not tappable, which disables the switch.
        val tappable = contentElement?.isTappable ?: false
        isEnabled = tappable
        isClickable = tappable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The tag must be set before attach; the cast to a non-null type throws if the tag is
        // missing.
        contentElement = getTag(R.id.content_element_tag_id) as ContentElement

        if(contentElement != null) {

            if(switchHandler != null) {
                switchHandler!!.apply {
                    isChecked = shouldCheckSwitch()
                    addEventBusListener()
                }
            }

            setOnClickListener(this)
        }

        refreshTappableState()
    }

    override fun onClick(v: View) {
        if(contentElement != null && switchHandler != null) {
            // isChecked already holds the toggled value when onClick runs; card and ctaId must be
            // set, since both are force-unwrapped.
            analyticCallback?.onSwitchToggleAnalytic(contentElement!!.ctaId!!, card!!, isChecked)
            switchHandler!!.executeToggleAction(isChecked)
        } else {
            TmoLog.e("Content element is null for switch")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if(switchHandler != null) {
            switchHandler!!.removeEventBusListener()
        }
    }

    /**
     * Sets the [Card] and pageId that hosts this switch, and is used for analytics purpose
     */
    fun setRequiredInfoForAnalytics(card: Card, pageId: String?) {
        this.card = card
        this.pageId = pageId
    }
}
