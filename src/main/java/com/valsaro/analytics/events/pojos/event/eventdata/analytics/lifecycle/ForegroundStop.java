/*
 * Lifecycle event type that adds nothing to LifecycleEvent; only its class differs.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;


public class ForegroundStop extends LifecycleEvent {

}
