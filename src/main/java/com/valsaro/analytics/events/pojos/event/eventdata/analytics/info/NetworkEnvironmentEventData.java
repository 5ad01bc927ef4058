package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;


public class NetworkEnvironmentEventData extends InfoObjectEvent {

}
