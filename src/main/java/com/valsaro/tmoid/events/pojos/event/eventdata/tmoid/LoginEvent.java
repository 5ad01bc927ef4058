package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class LoginEvent extends EventDataWithSession {

}
