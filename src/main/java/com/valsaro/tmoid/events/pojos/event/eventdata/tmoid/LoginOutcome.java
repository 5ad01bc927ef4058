package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;


public class LoginOutcome extends LoginEvent {

}
