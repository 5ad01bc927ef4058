/*
 * Deletes events older than their queue's maxAge, going through every event mapping in the config
 * while holding the config's monitor. For each mapping, the queue is found by the mapping's
 * pattern, and candidates are loaded against a cutoff of now minus maxAge, at most 100 at a time.
 * The candidates are recorded as expired in the history and the log, then deleted.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.config.EventMapping;
import com.valsaro.pr.eventcollector.config.Queue;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveExpiredEventsJob extends ContextDBJob {
    public EventCollectorConfig config = null;

    public RemoveExpiredEventsJob(EventCollectorConfig config){
        name = RemoveExpiredEventsJob.class.getSimpleName();
        jobId = REMOVE_EXPIRED_EVENTS_JOB;
        this.config = config;
        // The terminate flag is set at construction, so terminateScheduling returns true for every
        // instance.
        setTerminateScheduling(true);
    }

    /**
     * Logs the expired events.
     */
    public final void logExpiredEvents(EventReference eventsRemoved[]) {
        if ((eventsRemoved != null) && (eventsRemoved.length > 0)) {
            EventCollectorHistory.remove(Arrays.asList(eventsRemoved), System.currentTimeMillis(),
                        "Expired");

            for (EventReference eventRemoved : eventsRemoved) {
                CsdkLog.d("Deleted: " + eventRemoved);
            }

            CsdkLog.d("Number of expired events: " + eventsRemoved.length + "\n");
        }
    }

    @Override
    public void runJob()
    {
        try {
            synchronized (config) {
                EventDao eventDao=db.getEventDao();
                List<EventMapping> eventMappings = config.getEventMappings();
                // A list of all info to identify and remove expired events.

                EventReference eventReferenceArray[];

                for(EventMapping em: eventMappings) {
                    String pattern = em.getEventTypePattern();
                    // The queue is looked up with the pattern itself as the event type. A mapping
                    // with no queue makes getMaxAge throw, and the catch below then ends the whole
                    // run.
                    Queue queue = config.getQueueForEventTypeStr(pattern);


                    // The cutoff is now minus maxAge in milliseconds. For example, a maxAge of
                    // 60000 at time 1,000,000 queries against a cutoff of 940,000, and at most 100
                    // candidates come back per mapping per run.
                    eventReferenceArray = eventDao.loadRemovalCandidatesEvents(pattern.replace("*","%"), System.currentTimeMillis() - queue.getMaxAge(),100L);
                    if (eventReferenceArray.length > 0) {
                        // Logging runs before the delete, so history entries are written even if
                        // deleteEvents then throws.
                        logExpiredEvents(eventReferenceArray);
                        List<EventReference> referenceList = Arrays.asList(eventReferenceArray);
                        eventDao.deleteEvents(referenceList);

                        Map<String, Object> result = new HashMap<>();
                        result.put("deleted_events", referenceList);
                    }
                    else {
                        CsdkLog.d("No events are past their max age.");
                    }
                }
            }
        }
        catch(Exception e)
        {
            CsdkLog.e(e);
        }
    }

}
