package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

public class EventDataWithSession extends BaseEventData {

}
