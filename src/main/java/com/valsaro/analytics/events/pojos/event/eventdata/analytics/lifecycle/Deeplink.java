package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;


public class Deeplink extends LifecycleEvent {

}
