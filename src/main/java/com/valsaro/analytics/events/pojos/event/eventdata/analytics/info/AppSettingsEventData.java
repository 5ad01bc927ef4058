package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;


public class AppSettingsEventData extends InfoObjectEvent {

}
