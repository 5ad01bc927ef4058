/*
 * Stores a caller-supplied JSON string under eventType as one EventReference with hasEnvelope set
 * to 1, then records the insertion in EventCollectorHistory.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

public class AddJsonEventJob extends ContextDBJob {

    public AddJsonEventJob() {
        name = "AddJsonEventJob";
        jobId = ADD_JSON_EVENTS_JOB;
    }

    public String eventType;
    public String jsonStr;

    @Override
    public void runJob()
    {
        try {
            EventReference eventReference = new EventReference();
            eventReference.insertTime = System.currentTimeMillis();
            eventReference.hasEnvelope = 1;
            // eventType serves as both the event name and the filter. No queue lookup happens
            // here, so unlike AddEventJob the event is stored whatever the configuration says.
            eventReference.filter = eventReference.eventName = eventType;
            eventReference.jsonStr=jsonStr;
            long ret = db.getEventDao().insertEvent(eventReference);
            EventCollectorHistory.insert(eventReference, ret);
        }
        catch(Exception e) {
            CsdkLog.e(e.toString());
        }

    }

}
