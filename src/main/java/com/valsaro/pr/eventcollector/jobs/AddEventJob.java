/*
 * Serializes each ClientSideEvent in clientSideEvents to JSON with the inherited gson, stores it
 * as an EventReference through the inherited db's event DAO, and records the insertion in
 * EventCollectorHistory. The queue that eventCollectorConfig returns for the event type decides
 * whether an event is stored: with no queue, or with the delete_immediately queue, the event is
 * only logged as rejected. clientSideEvents and eventCollectorConfig must be set before runJob is
 * called. PageNameExclusion is a Gson exclusion strategy that skips any field named pageName.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.config.Queue;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.List;

public class AddEventJob extends GsonJob {

    public List<ClientSideEvent> clientSideEvents;

    protected EventCollectorConfig eventCollectorConfig;

    public AddEventJob() {
        name = "AddEventJob";
        jobId = ADD_EVENT_JOB;
    }

    public AddEventJob(EventCollectorConfig eventCollectorConfig) {
        name = "AddEventJob";
        jobId = ADD_EVENT_JOB;
        this.eventCollectorConfig = eventCollectorConfig; 
    }

    @Override
    public void runJob()
    {
        try {
            for(ClientSideEvent clientSideEvent : clientSideEvents) {
                String strEventName=clientSideEvent.getEventType();
                // get the queue for this event
                Queue eventQueue = eventCollectorConfig.getQueueForEventTypeStr(strEventName);
                if((eventQueue != null) && (!eventQueue.getName().equals(DELETE_IMMEDIATELY))) {
                    EventReference eventReference = new EventReference();
                    eventReference.insertTime = System.currentTimeMillis();
                    // Events stored from ClientSideEvent objects get hasEnvelope 0, while
                    // AddJsonEventJob stores 1.
                    eventReference.hasEnvelope = 0;
                    CsdkLog.d("EventManager.AddEvent: " + strEventName);
                    eventReference.eventName = strEventName;
                    eventReference.filter=strEventName;

                    String jsonStr = gson.toJson(clientSideEvent);
                    eventReference.jsonStr = jsonStr;
                    CsdkLog.d(jsonStr);
                    long ret = db.getEventDao().insertEvent(eventReference);
                    EventCollectorHistory.insert(eventReference, ret);
                }
                else {
                    // eventQueue.getName() is only read when eventQueue is non-null, and a null
                    // event type is printed as the text "null".
                    CsdkLog.e(String.format("Event %s is not be inserted since queue is: %s",
                            strEventName == null?"null":strEventName,
                            eventQueue == null?"no queue for event":eventQueue.getName()));
                }
            }
        }
        catch(Exception e)
        {
            // An exception on one event ends the loop, so later events in the list are not
            // inserted, while earlier ones stay in the database.
            CsdkLog.e(e);
        }
    }

    public static class PageNameExclusion implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getName().equals("pageName");
        }
    }
}
