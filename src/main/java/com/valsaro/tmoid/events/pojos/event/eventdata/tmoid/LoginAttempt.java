package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;


public class LoginAttempt extends LoginEvent {

}
