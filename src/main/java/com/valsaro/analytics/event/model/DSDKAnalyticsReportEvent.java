/*
 * Analytics event that describes a report: its data size, queue name, origin and status text,
 * along with the base type and creation times.
 */
package com.valsaro.analytics.event.model;

public class DSDKAnalyticsReportEvent extends DSDKAnalyticsBaseEvent {

    /**
     * Stays 0 until setDataSize is called. The three string fields below stay null until they are
     * set.
     */
    private int dataSize;
    private String queueName;
    private String reportFrom;
    private String status;

    public int getDataSize() {
        return dataSize;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getReportFrom() {
        return reportFrom;
    }

    public String getStatus() {
        return status;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setReportFrom(String reportFrom) {
        this.reportFrom = reportFrom;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
