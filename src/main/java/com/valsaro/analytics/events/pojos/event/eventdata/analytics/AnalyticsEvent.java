package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class AnalyticsEvent extends EventDataWithSession {

}
