/*
 * Android lifecycle event type that adds no fields to LifecycleEvent; only its class differs.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.android;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.LifecycleEvent;

public class ActivityDestroy extends LifecycleEvent {

}
