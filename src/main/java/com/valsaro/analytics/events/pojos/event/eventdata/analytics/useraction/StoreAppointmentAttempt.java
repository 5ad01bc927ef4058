package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;


public class StoreAppointmentAttempt extends StoreAppointmentEvent {

}
