package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;


public class AdvertisingInfoEventData extends InfoObjectEvent {

}
