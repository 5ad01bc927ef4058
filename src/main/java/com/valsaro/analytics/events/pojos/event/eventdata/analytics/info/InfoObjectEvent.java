package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class InfoObjectEvent extends EventDataWithSession {

}
