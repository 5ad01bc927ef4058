/*
 * Switch that binds itself to the content element stored in its view tag each time it is attached
 * to a window. On attach it asks CtaHandlerFactory for a handler keyed by the element's CTA id,
 * takes its checked state from that handler, and subscribes to the app event bus on the main
 * thread. On detach it disposes that subscription. Clicks are reported to Analytics and then
 * passed to the handler with the new checked state, and bus events are passed to the handler as
 * well.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.ContentElement;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.CtaHandler;
import unnamed.CtaHandlerFactory;

public final class SwitchButton extends Switch implements View.OnClickListener, RxBusListener {

    public ContentElement contentElement;
    public CtaHandler ctaHandler;
    /**
     * Live event-bus subscription while attached; null when not subscribed, so add and remove can
     * each be called repeatedly.
     */
    public Disposable busSubscription;

    public Card card;
    public String pageId;

    public SwitchButton(Context context) {
        super(context);
    }


    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag is read on every attach. Without an element, no handler, click listener or
        // subscription is set up.
        contentElement = (ContentElement) getTag(R.id.content_element_tag_id);
        if (contentElement != null) {
            ctaHandler = CtaHandlerFactory.create(this, contentElement.getCtaId());
            if (ctaHandler != null) {
                // The checked state comes from the handler, not from whatever state the view held
                // before.
                setChecked(ctaHandler.isSelected());
            }
            setOnClickListener(this);
            addEventBusListener();
        }
        // Runs even when no element is tagged, which leaves the switch disabled and not clickable.
        updateEnabledState();
    }

    public void updateEnabledState() {
        final boolean enabled = contentElement != null && contentElement.isTappable();
        setEnabled(enabled);
        setClickable(enabled);
    }

    /**
     * @param card   card that this button lives on
     * @param pageId the current page
     */
    public final void setRequiredInfoForAnalytics(@NonNull final Card card, @NonNull final String pageId) {
        this.card = card;
        this.pageId = pageId;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeEventBusListener();
    }

    @Override
    public void onClick(View view) {
        // A Switch toggles before it calls its click listener, so isChecked() here is already the
        // new state sent to Analytics and to the handler.
        if (contentElement != null && ctaHandler != null) {
            Analytics.switchClickEvent(contentElement.getCtaId(),
                    getContext().getString(R.string.element_location_page),
                    isChecked(), pageId, card, SwitchButton.class);
            ctaHandler.onSwitchChanged(isChecked());
        } else {
            TmoLog.e("Content element is null for switch");
        }
    }

    public final void onBusEvent(BusEvent event) {
        if (event == null) {
            return;
        }

        if (ctaHandler != null) {
            ctaHandler.onBusEvent(event);
        }
    }

    @Override
    public void removeEventBusListener() {
        if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
            TmoLog.d("Removed from event bus");
        }
    }

    @Override
    public void addEventBusListener() {
        // Disposing first keeps at most one subscription when the view is attached more than once.
        removeEventBusListener();
        busSubscription = Instances.eventBus().observeOnMain((Consumer<BusEvent>) this::onBusEvent);
    }
}
