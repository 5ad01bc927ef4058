package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;


public class SessionInfo {

}
