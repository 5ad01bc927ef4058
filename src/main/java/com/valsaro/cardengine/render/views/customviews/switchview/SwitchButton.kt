package com.valsaro.cardengine.render.views.customviews.switchview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Switch
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.adapters.CeBaseAdapter

/**
 * Switch of a rendered card. A click reports the new state to the analytics callback and to the
 * switch listener, under the ctaId of its content element.
 */
class SwitchButton : Switch, View.OnClickListener {

    var contentElement: ContentElement? = null
    var pageId: String? = null

    private var switchButtonListener: SwitchButtonListener? = null
    private var switchAnalyticsCallback: CeBaseAdapter.SwitchAnalyticsCallback? = null
    private var card: CeCard? = null
    private var switchHandler: SwitchHandler? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setSwitchButtonListener(switchButtonListener: SwitchButtonListener?) {
        this.switchButtonListener = switchButtonListener
    }

    fun setSwitchHandler(switchHandler: SwitchHandler?) {
        this.switchHandler = switchHandler
    }

    fun setSwitchAnalyticsCallback(switchAnalyticsCallback: CeBaseAdapter.SwitchAnalyticsCallback?) {
        this.switchAnalyticsCallback = switchAnalyticsCallback
    }

    /**
     * Sets the card and pageId that host this switch, for analytics.
     */
    fun setRequiredInfoForAnalytics(card: CeCard, pageId: String?) {
        this.card = card
        this.pageId = pageId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(this)
        val tappable = contentElement?.isTappable ?: false
        isEnabled = tappable
        isClickable = tappable
        // The handler, when the client set one, owns the checked state and listens while attached.
        switchHandler?.apply {
            isChecked = shouldCheckSwitch()
            addEventBusListener()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        switchHandler?.removeEventBusListener()
    }

    override fun onClick(v: View) {
        // isChecked is already the new state: Switch toggles before click listeners run.
        val ctaId = contentElement?.ctaId
        if (ctaId == null) {
            CeSdkLog.e("Content element or its ctaId is null for switch")
            return
        }
        card?.let {
            switchAnalyticsCallback?.onSwitchToggleAnalytic(ctaId, it, isChecked)
            switchHandler?.executeToggleAction(ctaId, it, isChecked)
        }
        switchButtonListener?.onSwitchToggled(ctaId, isChecked)
    }
}
