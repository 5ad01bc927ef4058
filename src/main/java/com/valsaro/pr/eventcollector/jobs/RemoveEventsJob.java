/*
 * Empties the event table through the DAO's nukeTable while holding the config object's monitor,
 * so it cannot run at the same time as RemoveExpiredEventsJob on the same config.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

/**
 * Removes all events from the database.
 */
public class RemoveEventsJob extends ContextDBJob {

    public EventCollectorConfig config = null;

    public RemoveEventsJob(EventCollectorConfig config){
        name = RemoveEventsJob.class.getSimpleName();
        jobId = REMOVE_ALL_EVENTS_JOB;
        this.config = config;
    }

    @Override
    public void runJob()
    {
        try {
            // config must be non-null; a null config throws here, and the exception is only
            // logged.
            synchronized (config) {
                EventDao eventDao = db.getEventDao();
                if (eventDao != null) {
                    eventDao.nukeTable();
                }
            }
        }
        catch(Exception e)
        {
            CsdkLog.e(e);
        }
    }

}
