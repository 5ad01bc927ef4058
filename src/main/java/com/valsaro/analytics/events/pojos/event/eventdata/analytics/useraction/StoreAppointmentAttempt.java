/*
 * Attempt variant of StoreAppointmentEvent that adds no fields. It only re-types four inherited
 * with* methods to return StoreAppointmentAttempt.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreAppointmentAttempt extends StoreAppointmentEvent {

    /**
     * Each override lets the superclass assign the value and then returns this, so a chain started
     * on an attempt keeps its type.
     */
    @Override
    public StoreAppointmentAttempt withInStoreWaitTime(String inStoreWaitTime) {
        super.withInStoreWaitTime(inStoreWaitTime);
        return this;
    }

    @Override
    public StoreAppointmentAttempt withReasonForVisit(String reasonForVisit) {
        super.withReasonForVisit(reasonForVisit);
        return this;
    }

    @Override
    public StoreAppointmentAttempt withStoreApptUuid(String storeApptUuid) {
        super.withStoreApptUuid(storeApptUuid);
        return this;
    }

    @Override
    public StoreAppointmentAttempt withStoreIdentity(StoreIdentity storeIdentity) {
        super.withStoreIdentity(storeIdentity);
        return this;
    }
}
