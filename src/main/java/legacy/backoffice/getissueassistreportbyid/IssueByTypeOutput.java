/*
 * Gson-mapped row pairing one date with ten long event counters, each read from the JSON key of
 * the same name. Objects come from Gson via the no-arg constructor, from the eleven-argument
 * constructor, or from chained with-methods that change and return the same instance. equals and
 * hashCode both use every field, in declaration order. toString lists the fields by reflection.
 */
package legacy.backoffice.getissueassistreportbyid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IssueByTypeOutput {

    /**
     * Holds the caller's or Gson's Date reference; the setters and with-methods do not copy it.
     */
    @SerializedName("date")
    @Expose
    public Date date;
    /**
     * Every counter is a primitive long, so any key missing from the JSON leaves its counter at 0
     * rather than null.
     */
    @SerializedName("callFail")
    @Expose
    public long callFail;
    @SerializedName("callDrop")
    @Expose
    public long callDrop;
    @SerializedName("dataSessionFail")
    @Expose
    public long dataSessionFail;
    @SerializedName("dataSessionDrop")
    @Expose
    public long dataSessionDrop;
    @SerializedName("enterNoCoverage")
    @Expose
    public long enterNoCoverage;
    @SerializedName("wifiCallDrop")
    @Expose
    public long wifiCallDrop;
    @SerializedName("wifiCallFail")
    @Expose
    public long wifiCallFail;
    @SerializedName("enterRoaming")
    @Expose
    public long enterRoaming;
    @SerializedName("airplaneModeOn")
    @Expose
    public long airplaneModeOn;
    @SerializedName("airplaneModeOff")
    @Expose
    public long airplaneModeOff;

    /**
     * No args constructor for use in serialization
     * 
     */
    public IssueByTypeOutput() {
    }

    /**
     * Ten positional long arguments in field order; note wifiCallDrop comes before wifiCallFail,
     * the reverse of callFail before callDrop, and the compiler cannot catch a swapped pair.
     */
    public IssueByTypeOutput(Date date, long callFail, long callDrop, long dataSessionFail, long dataSessionDrop, long enterNoCoverage, long wifiCallDrop,
            long wifiCallFail, long enterRoaming, long airplaneModeOn, long airplaneModeOff) {
        super();
        this.date = date;
        this.callFail = callFail;
        this.callDrop = callDrop;
        this.dataSessionFail = dataSessionFail;
        this.dataSessionDrop = dataSessionDrop;
        this.enterNoCoverage = enterNoCoverage;
        this.wifiCallDrop = wifiCallDrop;
        this.wifiCallFail = wifiCallFail;
        this.enterRoaming = enterRoaming;
        this.airplaneModeOn = airplaneModeOn;
        this.airplaneModeOff = airplaneModeOff;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Each with-method below follows this pattern: assign the field and return this, so a row can
     * be built as new IssueByTypeOutput().withDate(d).withCallFail(3).withCallDrop(1).
     */
    public IssueByTypeOutput withDate(Date date) {
        this.date = date;
        return this;
    }

    public long getCallFail() {
        return callFail;
    }

    public void setCallFail(long callFail) {
        this.callFail = callFail;
    }

    public IssueByTypeOutput withCallFail(long callFail) {
        this.callFail = callFail;
        return this;
    }

    public long getCallDrop() {
        return callDrop;
    }

    public void setCallDrop(long callDrop) {
        this.callDrop = callDrop;
    }

    public IssueByTypeOutput withCallDrop(long callDrop) {
        this.callDrop = callDrop;
        return this;
    }

    public long getDataSessionFail() {
        return dataSessionFail;
    }

    public void setDataSessionFail(long dataSessionFail) {
        this.dataSessionFail = dataSessionFail;
    }

    public IssueByTypeOutput withDataSessionFail(long dataSessionFail) {
        this.dataSessionFail = dataSessionFail;
        return this;
    }

    public long getDataSessionDrop() {
        return dataSessionDrop;
    }

    public void setDataSessionDrop(long dataSessionDrop) {
        this.dataSessionDrop = dataSessionDrop;
    }

    public IssueByTypeOutput withDataSessionDrop(long dataSessionDrop) {
        // Returning this instead of a new object means a shared instance is changed for every
        // holder of the reference.
        this.dataSessionDrop = dataSessionDrop;
        return this;
    }

    public long getEnterNoCoverage() {
        return enterNoCoverage;
    }

    public void setEnterNoCoverage(long enterNoCoverage) {
        this.enterNoCoverage = enterNoCoverage;
    }

    public IssueByTypeOutput withEnterNoCoverage(long enterNoCoverage) {
        this.enterNoCoverage = enterNoCoverage;
        return this;
    }

    public long getWifiCallDrop() {
        return wifiCallDrop;
    }

    public void setWifiCallDrop(long wifiCallDrop) {
        this.wifiCallDrop = wifiCallDrop;
    }

    public IssueByTypeOutput withWifiCallDrop(long wifiCallDrop) {
        this.wifiCallDrop = wifiCallDrop;
        return this;
    }

    public long getWifiCallFail() {
        return wifiCallFail;
    }

    public void setWifiCallFail(long wifiCallFail) {
        this.wifiCallFail = wifiCallFail;
    }

    public IssueByTypeOutput withWifiCallFail(long wifiCallFail) {
        // Sets the same field as setWifiCallFail; the two differ only in returning this.
        this.wifiCallFail = wifiCallFail;
        return this;
    }

    public long getEnterRoaming() {
        return enterRoaming;
    }

    public void setEnterRoaming(long enterRoaming) {
        this.enterRoaming = enterRoaming;
    }

    public IssueByTypeOutput withEnterRoaming(long enterRoaming) {
        this.enterRoaming = enterRoaming;
        return this;
    }

    public long getAirplaneModeOn() {
        return airplaneModeOn;
    }

    public void setAirplaneModeOn(long airplaneModeOn) {
        this.airplaneModeOn = airplaneModeOn;
    }

    public IssueByTypeOutput withAirplaneModeOn(long airplaneModeOn) {
        this.airplaneModeOn = airplaneModeOn;
        return this;
    }

    public long getAirplaneModeOff() {
        return airplaneModeOff;
    }

    public void setAirplaneModeOff(long airplaneModeOff) {
        this.airplaneModeOff = airplaneModeOff;
    }

    public IssueByTypeOutput withAirplaneModeOff(long airplaneModeOff) {
        // Last of the with-methods; a counter left unset keeps its default of 0.
        this.airplaneModeOff = airplaneModeOff;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes all eleven fields in the same order equals compares them, keeping equal rows at
        // equal hashes.
        return new HashCodeBuilder().append(date).append(callFail).append(callDrop).append(dataSessionFail).append(dataSessionDrop).append(enterNoCoverage)
                .append(wifiCallDrop).append(wifiCallFail).append(enterRoaming).append(airplaneModeOn).append(airplaneModeOff).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Returns true at once when comparing an object with itself, skipping the field
        // comparisons.
        if (other == this) {
            return true;
        }
        // Returns false for null or any object that is not an IssueByTypeOutput or subclass.
        if ((other instanceof IssueByTypeOutput) == false) {
            return false;
        }
        IssueByTypeOutput rhs = ((IssueByTypeOutput) other);
        // Equal only if the dates are equal by Date.equals and all ten counters match exactly.
        return new EqualsBuilder().append(date, rhs.date).append(callFail, rhs.callFail).append(callDrop, rhs.callDrop).append(dataSessionFail, rhs.dataSessionFail)
                .append(dataSessionDrop, rhs.dataSessionDrop).append(enterNoCoverage, rhs.enterNoCoverage).append(wifiCallDrop, rhs.wifiCallDrop)
                .append(wifiCallFail, rhs.wifiCallFail).append(enterRoaming, rhs.enterRoaming).append(airplaneModeOn, rhs.airplaneModeOn)
                .append(airplaneModeOff, rhs.airplaneModeOff).isEquals();
    }

}
