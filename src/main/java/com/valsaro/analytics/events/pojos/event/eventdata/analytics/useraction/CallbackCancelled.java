package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;


public class CallbackCancelled extends UserAction {

}
