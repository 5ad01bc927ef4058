/*
 * Writes every stored event to the debug log, one formatted line per record followed by a total
 * count. This only happens when ConnectionSdk reports debug mode and a database was given.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.EventCollectorDatabase;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintDBRecordsJob extends Job {

    public EventCollectorDatabase database;


    public PrintDBRecordsJob(EventCollectorDatabase database) {
        this.database = database;
        name = "PrintDBRecordsJob";
        jobId = PRINT_EVENTS_JOB;
    }

    @Override
    public void runJob() {
        // The pattern shows only the time and the day of the month, so records from different
        // months that share a day number look alike.
        DateFormat df = new SimpleDateFormat("HH:mm:ss dd");
        if (ConnectionSdk.getDebug()) {
            try {
                if (database != null) {
                    for (EventReference evt : database.getEventDao().selectAllEvents()) {
                        // %5d right-aligns the id in five characters, and %25s and %20s pad the
                        // name and the JSON to at least those widths without truncating them.
                        String message = String.format("record id: %5d insertTime: %s eventName: %25s event: %20s", evt.id, df.format(new Date(evt.insertTime)), evt.eventName, evt.jsonStr);
                        CsdkLog.d(message);
                    }

                    String message = String.format("Total Count of events in db: %d",
                            database.getEventDao().countOfAllEvents());
                    CsdkLog.d(message);
                }
            } catch (Exception e) {
                CsdkLog.e(e);
            }
        }
    }
}
