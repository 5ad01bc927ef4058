/*
 * Request parameters that pair an IMEI string with the date range held by the DateTimePeriod
 * superclass, mapped to JSON through Gson. The two with* overrides re-declare the superclass date
 * setters with this subtype as their return type. That lets one chain mix date and imei calls.
 * equals and hashCode fold in the superclass result before imei, so the two stay in step.
 */
package legacy.backoffice.gettestreportsbatchstatusbyimei;

import com.google.gson.annotations.Expose;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.backoffice.DateTimePeriod;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReportsByImeiAndDateParams
        extends DateTimePeriod
{

    @Expose
    @com.google.gson.annotations.SerializedName("imei")
    public String imei;

    /**
     * No args constructor for use in serialization
     *
     */
    public ReportsByImeiAndDateParams() {
    }

    public ReportsByImeiAndDateParams(String imei, Date endDate, Date startDate) {
        // The dates go to the superclass as endDate then startDate, the same order as this
        // constructor's own parameters.
        super(endDate, startDate);
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public ReportsByImeiAndDateParams withImei(String imei) {
        this.imei = imei;
        return this;
    }

    @Override
    public ReportsByImeiAndDateParams withEndDate(Date endDate) {
        // The superclass call does the assignment, and its return value is dropped in favour of
        // this. Without the override, a chain would lose the subtype and withImei would no longer
        // be reachable.
        super.withEndDate(endDate);
        return this;
    }

    @Override
    public ReportsByImeiAndDateParams withStartDate(Date startDate) {
        super.withStartDate(startDate);
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReportsByImeiAndDateParams) == false) {
            return false;
        }
        ReportsByImeiAndDateParams rhs = ((ReportsByImeiAndDateParams) other);
        // instanceof also accepts subclasses. The superclass comparison runs on the same other
        // object before imei is compared.
        return new EqualsBuilder()

                .appendSuper(super.equals(other)).append(imei, rhs.imei)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(imei).toHashCode();
    }

    @Override
    public String toString() {
        // reflectionToString walks up the class hierarchy, so the output lists the inherited date
        // fields alongside imei.
        return ToStringBuilder.reflectionToString(this);
    }

}
