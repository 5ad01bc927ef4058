/*
 * Holds one report batch's result for Gson: the batch UUID, the device info, the
 * changed-applications report and a list of test results. Values go in through the constructor,
 * the setters or chainable with* methods that modify and return this object. equals and hashCode
 * compare all four fields. For two separately parsed responses to compare equal, DeviceInfo,
 * ApplicationReport and TestResults must define value equality themselves; otherwise the
 * comparison falls back to object identity.
 */
package legacy.backoffice.getreportsbatchesbyids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.DeviceInfo;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postreport.ApplicationReport;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postreport.TestResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetReportsBatchesByIDsResponse {

    /**
     * The JSON key is "status" though the field holds a list of TestResults. It defaults to an
     * empty list, but the four-argument constructor overwrites it with whatever is passed, null
     * included.
     */
    @Expose
    @SerializedName("status")
    public List<TestResults> status = new ArrayList<TestResults>();
    @Expose
    @SerializedName("batchID")
    public UUID batchID;
    @Expose
    @SerializedName("deviceInfo")
    public DeviceInfo deviceInfo;
    @Expose
    @SerializedName("changedApps")
    public ApplicationReport changedApps;

    public GetReportsBatchesByIDsResponse() {
    }

    /**
     * Parameter order differs from field order: status comes last here while it is declared first.
     */
    public GetReportsBatchesByIDsResponse(UUID batchID, DeviceInfo deviceInfo, ApplicationReport changedApps, List<TestResults> status) {
        this.batchID = batchID;
        this.deviceInfo = deviceInfo;
        this.changedApps = changedApps;
        this.status = status;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GetReportsBatchesByIDsResponse) == false) {
            return false;
        }
        GetReportsBatchesByIDsResponse rhs = ((GetReportsBatchesByIDsResponse) other);
        // Has no superclass part, so only these four fields decide equality. The status lists must
        // match element by element in the same order.
        return new EqualsBuilder().append(batchID, rhs.batchID).append(deviceInfo, rhs.deviceInfo).append(changedApps, rhs.changedApps).append(status, rhs.status).isEquals();
    }

    public UUID getBatchID() {
        return batchID;
    }

    public ApplicationReport getChangedApps() {
        return changedApps;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<TestResults> getStatus() {
        return status;
    }

    public int hashCode() {
        // Hashes the same four fields in the same order as equals, so equal responses give equal
        // hashes.
        return new HashCodeBuilder().append(batchID).append(deviceInfo).append(changedApps).append(status).toHashCode();
    }

    public void setBatchID(UUID batchID) {
        this.batchID = batchID;
    }

    public void setChangedApps(ApplicationReport changedApps) {
        this.changedApps = changedApps;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setStatus(List<TestResults> status) {
        this.status = status;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Sets the id and returns this, e.g. new
     * GetReportsBatchesByIDsResponse().withBatchID(id).withStatus(results) fills one object in
     * place.
     */
    public GetReportsBatchesByIDsResponse withBatchID(UUID batchID) {
        this.batchID = batchID;
        return this;
    }

    public GetReportsBatchesByIDsResponse withChangedApps(ApplicationReport changedApps) {
        this.changedApps = changedApps;
        return this;
    }

    public GetReportsBatchesByIDsResponse withDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list are visible
     * through getStatus.
     */
    public GetReportsBatchesByIDsResponse withStatus(List<TestResults> status) {
        this.status = status;
        return this;
    }

}
