/*
 * Holds the status of one test-report batch looked up by IMEI, as a Gson-mapped value object with
 * four fields under the JSON keys batchID, serverTimestamp, health and status. Callers can fill it
 * through the all-args constructor, the setters or the chained with* methods. Each of these writes
 * the same public field that Gson reads and writes directly. equals, hashCode and toString are all
 * built from those four fields, so two instances holding equal values are equal and hash alike.
 */
package legacy.backoffice.gettestreportsbatchstatusbyimei;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetTestReportsBatchStatusByImeiResponse {

    @Expose
    @com.google.gson.annotations.SerializedName("batchID")
    public UUID batchID;
    @Expose
    @com.google.gson.annotations.SerializedName("serverTimestamp")
    public Date serverTimestamp;
    /**
     * health and status are primitive longs. If the JSON omits either key, it stays 0 from the
     * no-args constructor, which looks the same as an explicit 0.
     */
    @Expose
    @com.google.gson.annotations.SerializedName("health")
    public long health;
    @Expose
    @com.google.gson.annotations.SerializedName("status")
    public long status;

    /**
     * No args constructor for use in serialization
     */
    public GetTestReportsBatchStatusByImeiResponse() {
    }

    public GetTestReportsBatchStatusByImeiResponse(UUID batchID, Date serverTimestamp, long health, long status) {
        // The super() call only runs Object's constructor. The four assignments that follow are
        // the whole of construction.
        super();
        this.batchID = batchID;
        this.serverTimestamp = serverTimestamp;
        this.health = health;
        this.status = status;
    }

    public UUID getBatchID() {
        return batchID;
    }

    public void setBatchID(UUID batchID) {
        this.batchID = batchID;
    }

    public GetTestReportsBatchStatusByImeiResponse withBatchID(UUID batchID) {
        this.batchID = batchID;
        return this;
    }

    /**
     * Returns the stored Date itself, not a copy. Mutating the result changes this object's equals
     * and hashCode.
     */
    public Date getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(Date serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public GetTestReportsBatchStatusByImeiResponse withServerTimestamp(Date serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
        return this;
    }

    public long getHealth() {
        return health;
    }

    public void setHealth(long health) {
        this.health = health;
    }

    public GetTestReportsBatchStatusByImeiResponse withHealth(long health) {
        this.health = health;
        return this;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public GetTestReportsBatchStatusByImeiResponse withStatus(long status) {
        this.status = status;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GetTestReportsBatchStatusByImeiResponse) == false) {
            return false;
        }
        GetTestReportsBatchStatusByImeiResponse rhs = ((GetTestReportsBatchStatusByImeiResponse) other);
        // UUID and Date are compared with their own equals, so timestamps must match to the
        // millisecond. A null on both sides counts as equal, and a null on one side only makes the
        // objects unequal.
        return new EqualsBuilder().append(batchID, rhs.batchID).append(serverTimestamp, rhs.serverTimestamp).append(
                health, rhs.health).append(status, rhs.status).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(batchID).append(serverTimestamp).append(health).append(status).
                toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
