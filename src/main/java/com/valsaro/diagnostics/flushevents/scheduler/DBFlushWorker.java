/*
 * Sends each report in a batch as a database-flush event and returns how many rows it handled; the
 * count is the list size, not the number of sends that succeeded.
 */
package com.valsaro.diagnostics.flushevents.scheduler;

import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedEventDataModel;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;

import java.util.List;
import java.util.concurrent.Callable;

public class  DBFlushWorker implements Callable<Integer> {

    public List<DBFlushTableModel> reports;

    public DBFlushWorker(List<DBFlushTableModel> reports) {
        this.reports = reports;
    }

    @Override
    public Integer call() {

        for(DBFlushTableModel report: reports) {
            // A new reporter per row works because its constructor injects its own dependencies;
            // fields map one-to-one from the table row to the event model in constructor order.
            new DatabaseFlushedReporter().sendEvent(new DatabaseFlushedEventDataModel(report.getEntries(),
                    report.getEntries_to_remove(),
                    report.getTimeStamp(),
                    report.getReason(),
                    report.getStorage_name(),
                    report.getEvents_affected(),
                    report.getSource_client()));
        }

        return (reports.size());
    }
}
