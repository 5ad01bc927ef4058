/*
 * Attempt variant of StoreGetInLineEvent with no added fields. Its four overrides only narrow the
 * return type of the inherited with* methods.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreGetInLineAttempt extends StoreGetInLineEvent {

    /**
     * Delegates to StoreGetInLineEvent and returns this, so new
     * StoreGetInLineAttempt().withGetinlineUuid(u).withReasonForVisit(r) stays typed as
     * StoreGetInLineAttempt.
     */
    @Override
    public StoreGetInLineAttempt withGetinlineUuid(String getinlineUuid) {
        super.withGetinlineUuid(getinlineUuid);
        return this;
    }

    @Override
    public StoreGetInLineAttempt withStoreIdentity(StoreIdentity storeIdentity) {
        super.withStoreIdentity(storeIdentity);
        return this;
    }

    @Override
    public StoreGetInLineAttempt withReasonForVisit(String reasonForVisit) {
        super.withReasonForVisit(reasonForVisit);
        return this;
    }

    @Override
    public StoreGetInLineAttempt withInStoreWaitTime(String inStoreWaitTime) {
        super.withInStoreWaitTime(inStoreWaitTime);
        return this;
    }
}
