/*
 * Carries a list of report batch UUIDs as a single Gson field. equals, hashCode and toString are
 * all computed from that list.
 */
package legacy.backoffice.getreportsbatchesbyids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetReportsBatchesByIDs {

    @Expose
    @SerializedName("batchIDs")
    public List<UUID> batchIDs ;

    public GetReportsBatchesByIDs() {
        // A default-built instance starts with an empty list. The other constructor, the setter
        // and withBatchIDs store the caller's list reference as is, null included.
        batchIDs = new ArrayList<UUID>();
    }

    public GetReportsBatchesByIDs(List<UUID> batchIDs) {
        this.batchIDs = batchIDs;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GetReportsBatchesByIDs) == false) {
            return false;
        }
        GetReportsBatchesByIDs rhs = ((GetReportsBatchesByIDs) other);
        // Two instances are equal when both lists hold equal UUIDs in the same order, or both
        // lists are null.
        return new EqualsBuilder().append(batchIDs, rhs.batchIDs).isEquals();
    }

    public List<UUID> getBatchIDs() {
        return batchIDs;
    }

    public int hashCode() {
        return new HashCodeBuilder().append(batchIDs).toHashCode();
    }

    public void setBatchIDs(List<UUID> batchIDs) {
        this.batchIDs = batchIDs;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public GetReportsBatchesByIDs withBatchIDs(List<UUID> batchIDs) {
        this.batchIDs = batchIDs;
        return this;
    }

}
