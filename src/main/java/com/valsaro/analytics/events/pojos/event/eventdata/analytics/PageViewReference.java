package com.valsaro.analytics.events.pojos.event.eventdata.analytics;


public class PageViewReference {

}
