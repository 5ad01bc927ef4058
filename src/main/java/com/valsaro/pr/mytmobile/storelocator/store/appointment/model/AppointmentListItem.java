/*
 * Carries one appointment row: ids, start and end date and time with a timezone, the store's name
 * and address, a subject, reasons and a deep link. Every value is a String with no parsing or
 * validation, so dates and times keep whatever format the source used. It implements Parcelable so
 * an item can be passed between Android components. writeToParcel flattens the 18 fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. toString prints every field for logging.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentListItem implements Parcelable {
    public String appointmentId;
    public String transactionId;
    public String leadId;
    /**
     * The start and end dates and times are kept as separate strings. Turning them into a point in
     * time would also need timezone, and nothing in this class does that.
     */
    public String startdate;
    public String starttime;
    public String enddate;
    public String endtime;
    public String timezone;
    public String storeId;
    public String storename;
    public String storeaddress;
    public String storecity;
    public String storestate;
    public String storezip;
    public String subject;
    public String reasonforcall;
    public String reason;
    /**
     * deeplink is stored and parcelled like any other string; this class never opens or checks it.
     */
    public String deeplink;

    /**
     * This empty constructor is for JSON mapping. The Parcel constructor below is the one CREATOR
     * uses.
     */
    public AppointmentListItem() {
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonforcall() {
        return reasonforcall;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreaddress() {
        return storeaddress;
    }

    public String getStorecity() {
        return storecity;
    }

    public String getStorename() {
        return storename;
    }

    public String getStorestate() {
        return storestate;
    }

    public String getStorezip() {
        return storezip;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAppointmentId(String value) {
        appointmentId = value;
    }

    public void setDeeplink(String value) {
        deeplink = value;
    }

    public void setEnddate(String value) {
        enddate = value;
    }

    public void setEndtime(String value) {
        endtime = value;
    }

    public void setLeadId(String value) {
        leadId = value;
    }

    public void setReason(String value) {
        reason = value;
    }

    public void setReasonforcall(String value) {
        reasonforcall = value;
    }

    public void setStartdate(String value) {
        startdate = value;
    }

    public void setStarttime(String value) {
        starttime = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setStoreaddress(String value) {
        storeaddress = value;
    }

    public void setStorecity(String value) {
        storecity = value;
    }

    public void setStorename(String value) {
        storename = value;
    }

    public void setStorestate(String value) {
        storestate = value;
    }

    public void setStorezip(String value) {
        storezip = value;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public void setTimezone(String value) {
        timezone = value;
    }

    public void setTransactionId(String value) {
        transactionId = value;
    }

    @Override
    public String toString() {
        // Plain string concatenation turns null fields into the text null. For example, an item
        // with only appointmentId set to A1 prints appointmentId='A1', transactionId='null', and
        // so on.
        return "AppointmentListItem{" +
                "appointmentId='" + appointmentId + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", leadId='" + leadId + '\'' +
                ", startdate='" + startdate + '\'' +
                ", starttime='" + starttime + '\'' +
                ", enddate='" + enddate + '\'' +
                ", endtime='" + endtime + '\'' +
                ", timezone='" + timezone + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storename='" + storename + '\'' +
                ", storeaddress='" + storeaddress + '\'' +
                ", storecity='" + storecity + '\'' +
                ", storestate='" + storestate + '\'' +
                ", storezip='" + storezip + '\'' +
                ", subject='" + subject + '\'' +
                ", reasonforcall='" + reasonforcall + '\'' +
                ", reason='" + reason + '\'' +
                ", deeplink='" + deeplink + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors; only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. Parcel values carry no names, so these
        // 18 writes must stay in the same sequence as the reads in the Parcel constructor.
        // Parcel.writeString accepts null and readString returns null, so unset fields survive the
        // round trip.
        dest.writeString(this.appointmentId);
        dest.writeString(this.transactionId);
        dest.writeString(this.leadId);
        dest.writeString(this.startdate);
        dest.writeString(this.starttime);
        dest.writeString(this.enddate);
        dest.writeString(this.endtime);
        dest.writeString(this.timezone);
        dest.writeString(this.storeId);
        dest.writeString(this.storename);
        dest.writeString(this.storeaddress);
        dest.writeString(this.storecity);
        dest.writeString(this.storestate);
        dest.writeString(this.storezip);
        dest.writeString(this.subject);
        dest.writeString(this.reasonforcall);
        dest.writeString(this.reason);
        dest.writeString(this.deeplink);
    }

    /**
     * Reads happen in exactly the write order above. If a field is added, removed or moved in only
     * one of the two methods, every later field shifts by one; for example, dropping the leadId
     * read here would put startdate's value into leadId.
     */
    public AppointmentListItem(Parcel in) {
        this.appointmentId = in.readString();
        this.transactionId = in.readString();
        this.leadId = in.readString();
        this.startdate = in.readString();
        this.starttime = in.readString();
        this.enddate = in.readString();
        this.endtime = in.readString();
        this.timezone = in.readString();
        this.storeId = in.readString();
        this.storename = in.readString();
        this.storeaddress = in.readString();
        this.storecity = in.readString();
        this.storestate = in.readString();
        this.storezip = in.readString();
        this.subject = in.readString();
        this.reasonforcall = in.readString();
        this.reason = in.readString();
        this.deeplink = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling. createFromParcel
     * delegates to the Parcel constructor, and newArray lets typed arrays of items be rebuilt.
     */
    public static final Creator<AppointmentListItem> CREATOR = new Creator<AppointmentListItem>() {
        @Override
        public AppointmentListItem createFromParcel(Parcel source) {
            return new AppointmentListItem(source);
        }

        @Override
        public AppointmentListItem[] newArray(int size) {
            return new AppointmentListItem[size];
        }
    };
}
