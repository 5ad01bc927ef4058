/*
 * Base class for the info events in this package. It extends EventDataWithSession and overrides
 * three of its with-methods only to narrow their return type to InfoObjectEvent.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class InfoObjectEvent extends EventDataWithSession {

    /**
     * Each override lets the superclass method do the assignment and then returns this. The
     * wrappers here do not override these methods again, so chains through them yield
     * InfoObjectEvent.
     */
    @Override
    public InfoObjectEvent withComponentId(String componentId) {
        super.withComponentId(componentId);
        return this;
    }

    @Override
    public InfoObjectEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        super.withAnalyticsSdk(analyticsSdk);
        return this;
    }

    @Override
    public InfoObjectEvent withTriggerEventReference(TriggerEventReference triggerEventReference) {
        super.withTriggerEventReference(triggerEventReference);
        return this;
    }
}
