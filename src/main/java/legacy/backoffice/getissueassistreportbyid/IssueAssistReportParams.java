/*
 * Gson-mapped request parameters: a report ID string, a Period code, and a start and end date held
 * in the DateTimePeriod superclass. equals and hashCode fold in the superclass results before the
 * two local fields. The date with-methods are overridden only to return this subclass type, so a
 * chain can continue with withReportID or withPeriod.
 */
package legacy.backoffice.getissueassistreportbyid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.backoffice.DateTimePeriod;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IssueAssistReportParams extends DateTimePeriod {

    @SerializedName("reportID")
    @Expose
    public String reportID;
    @SerializedName("period")
    @Expose
    public Period period;

    /**
     * No args constructor for use in serialization
     * 
     */
    public IssueAssistReportParams() {
    }

    /**
     * The two dates go to the superclass constructor; only reportID and period are stored here.
     */
    public IssueAssistReportParams(String reportID, Period period, Date startDate, Date endDate) {
        super(startDate, endDate);
        this.reportID = reportID;
        this.period = period;
    }

    public String getReportID() {
        return reportID;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public IssueAssistReportParams withReportID(String reportID) {
        this.reportID = reportID;
        return this;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public IssueAssistReportParams withPeriod(Period period) {
        this.period = period;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // appendSuper mixes in DateTimePeriod's hash first, so the dates count toward the hash if
        // the superclass hashes them.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(reportID).append(period).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof IssueAssistReportParams) == false) {
            return false;
        }
        IssueAssistReportParams rhs = ((IssueAssistReportParams) other);
        // The superclass comparison is folded in ahead of reportID and period, so all of them must
        // match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(reportID, rhs.reportID).append(period, rhs.period).isEquals();
    }

    /**
     * Narrows the return type to IssueAssistReportParams so callers keep access to this class's
     * with-methods after setting a date.
     */
    @Override
    public IssueAssistReportParams withEndDate(Date endDate) {
        super.withEndDate(endDate);
        return this;
    }

    @Override
    public IssueAssistReportParams withStartDate(Date startDate) {
        super.withStartDate(startDate);
        return this;
    }

    public enum Period {

        /**
         * Each constant's SerializedName makes Gson read and write the strings "0" to "3" rather
         * than the constant names such as "_0".
         */
        @SerializedName("0")
        _0("0"), @SerializedName("1")
        _1("1"), @SerializedName("2")
        _2("2"), @SerializedName("3")
        _3("3");
        /**
         * Filled by the static block below once every constant exists, keyed by each constant's
         * value string.
         */
        public final static Map<String, Period> valueMap = new HashMap<String, Period>();

        static {
            for (Period v : values()) {
                valueMap.put(v.value, v);
            }
        }

        public final String value;

        private Period(String value) {
            this.value = value;
        }

        /**
         * Looks up the code string; for example fromValue("2") returns _2, while "4" or null finds
         * no entry and throws IllegalArgumentException with that value as the message.
         */
        public static Period fromValue(String value) {
            Period c = valueMap.get(value);
            if (c == null) {
                throw new IllegalArgumentException(value);
            }
            return c;
        }

        /**
         * Returns the code string, such as "1", not the constant name "_1", so string
         * concatenation shows the raw code.
         */
        @Override
        public String toString() {
            return this.value;
        }

    }

}
