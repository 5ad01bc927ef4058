/*
 * Lifecycle event type with no fields of its own beyond LifecycleEvent.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;


public class PageFetchStart extends LifecycleEvent {

}
