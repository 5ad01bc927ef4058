/*
 * Trims each filtered event type back to its maximum queue length by deleting its oldest events,
 * at most 500 per filter per run. For every ExpiredEventFilter it turns the wildcard pattern into
 * '%' form and counts the matching events. It then loads the oldest excess events, records them in
 * EventCollectorHistory, deletes them through the DAO and logs them.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemoveEventsOverQueueLengthJob extends ContextDBJob {
    /**
     * Because of this cap, a queue more than 500 over its limit needs several runs to get back
     * down to maxQueueLength.
     */
    public final int batchLimit = 500; // max number of items to delete at one time.
    public List filters;
    public RemoveEventsOverQueueLengthJob(List<ExpiredEventFilter> filters){
        name = "RemoveEventsOverQueueLengthJob";
        jobId = REMOVE_EXPIRED_EVENTS_JOB;
        this.filters = filters;
        // The terminate flag is set at construction, so terminateScheduling reports true for every
        // instance.
        setTerminateScheduling(true);
    }

    /**
     * Logs the events removed for exceeding the queue length.
     */
    public final void logDeletedReferences(EventReference eventsRemoved[]) {

        if ((eventsRemoved != null) && (eventsRemoved.length > 0)) {
            for (EventReference eventRemoved : eventsRemoved) {
                CsdkLog.d("Deleted: " + eventRemoved);
            }

            CsdkLog.d("Number of that exceeded queue length: " + eventsRemoved.length + "\n");
        }
    }


    @Override
    public void runJob()
    {
        try {
            EventDao eventDao=db.getEventDao();
            Iterator i = filters.iterator();
            while (i.hasNext()) {
                ExpiredEventFilter filter = (ExpiredEventFilter) i.next();
                // Each '*' becomes '%'; for example, 'page.*' becomes 'page.%', the form passed to
                // both DAO queries.
                String pattern = filter.filter.replace("*", "%");
                int totalInDB = eventDao.countEventsOfTypeNoEnvelope(pattern);

                // check if we're over queue limit.
                if (totalInDB > filter.maxQueueLength) {
                    // Find the oldest and remove them.
                    EventReference eventReferenceArray[];

                    // For example, 1,200 matching events against a maxQueueLength of 500 gives
                    // 700. The next check caps that to 500, which leaves 200 excess events for a
                    // later run.
                    int limit = totalInDB - filter.maxQueueLength;  //limit the number of items to remove at one time

                    if (limit > batchLimit)
                        limit = batchLimit;

                    eventReferenceArray = eventDao.loadEventsOldestEventsToLimit(pattern, limit);
                    if ((eventReferenceArray != null) && (eventReferenceArray.length > 0)) {
                        List<EventReference> referenceList = Arrays.asList(eventReferenceArray);

                        // Record the removal in the history.
                        EventCollectorHistory.remove(referenceList, System.currentTimeMillis(),
                                "Max queue length");

                        eventDao.deleteEvents(referenceList);
                        Map<String, Object> result = new HashMap<>();
                        result.put("deleted_events", referenceList);

                        // Log the evicted list
                        logDeletedReferences(eventReferenceArray);
                    }
                    else {
                        CsdkLog.d("No events deleted for exceeding queue max length.");
                    }
                }
            }
        }
        catch(Exception e)
        {
            // An exception on any filter stops the loop, so the remaining filters are not trimmed
            // in this run.
            CsdkLog.e(e);
        }
    }

}
