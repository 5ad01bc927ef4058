package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

public class LifecycleEvent extends AnalyticsEventWithPage {

}
