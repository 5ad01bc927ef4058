/*
 * Holds the request details of one call to action: how to present it, which URL to fall back on,
 * the HTTP method, the content type, headers and parameters. It also carries a prefetch flag and a
 * load priority, and CardRequest.getPrefetchCtas reads the prefetch flag. Gson fills it from JSON.
 * As a Parcelable, it writes all twelve fields in a fixed order that the Parcel constructor reads
 * back, and CREATOR rebuilds instances from that constructor.
 */
package com.valsaro.pr.mytmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CtaPayload extends TmoModel implements Parcelable {

    @Expose
    @SerializedName("style")
    public String style;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("template_id")
    public String templateId;
    @Expose
    @SerializedName("tab_title")
    public String tabTitle;
    @Expose
    @SerializedName("tab_id")
    public String tabId;
    @Expose
    @SerializedName("headers")
    public HashMap<String, String> headers;
    @Expose
    @SerializedName("backup_url")
    public String backupUrl;
    @Expose
    public boolean prefetch = false;

    /**
     * The value 2000 applies whenever load_priority is absent, since Gson runs this initializer
     * through the no-arg constructor.
     */
    @Expose
    @SerializedName("load_priority")
    public int loadPriority = 2000;

    @Expose
    @SerializedName("http_method")
    public String httpMethod;

    @Expose
    @SerializedName("content_type")
    public String contentType;

    @Expose
    @SerializedName("request_param")
    public HashMap<String, String> requestParam;

    public CtaPayload() {
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getContentType() {
        return this.contentType;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getHttpMethod() {
        return this.httpMethod;
    }

    public int getLoadPriority() {
        return loadPriority;
    }

    /**
     * Returns the stored HashMap itself, typed as Map, so changes a caller makes show up in this
     * payload.
     */
    public Map<String, String> getRequestParam() {
        return requestParam;
    }

    public String getStyle() {
        return style;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPrefetch() {
        return prefetch;
    }

    public void setBackupUrl(final String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    public void setHeaders(final HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setHttpMethod(final String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setRequestParam(final HashMap<String, String> requestParam) {
        this.requestParam = requestParam;
    }

    public void setStyle(final String style) {
        this.style = style;
    }

    public void setTabId(final String tabId) {
        this.tabId = tabId;
    }

    public void setTabTitle(final String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setTemplateId(final String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    @NonNull
    public String toString() {
        return "CtaPayload{" +
                "style='" + style + '\'' +
                ", title='" + title + '\'' +
                ", templateId='" + templateId + '\'' +
                ", tabTitle='" + tabTitle + '\'' +
                ", tabId='" + tabId + '\'' +
                ", headers=" + headers +
                ", backupUrl='" + backupUrl + '\'' +
                ", prefetch=" + prefetch +
                ", loadPriority=" + loadPriority +
                ", httpMethod='" + httpMethod + '\'' +
                ", contentType='" + contentType + '\'' +
                ", requestParam=" + requestParam +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.style);
        dest.writeString(this.title);
        dest.writeString(this.templateId);
        dest.writeString(this.tabTitle);
        dest.writeString(this.tabId);
        // writeMap writes a null map as -1, and readHashMap in the constructor turns that back
        // into null.
        dest.writeMap(this.headers);
        dest.writeString(this.backupUrl);
        // The Parcel stores the boolean as one byte: 1 for true and 0 for false.
        dest.writeByte(this.prefetch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.loadPriority);
        dest.writeString(this.httpMethod);
        dest.writeString(this.contentType);
        dest.writeMap(this.requestParam);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving one read misaligns
     * every later one.
     */
    public CtaPayload(final Parcel in) {
        this.style = in.readString();
        this.title = in.readString();
        this.templateId = in.readString();
        this.tabTitle = in.readString();
        this.tabId = in.readString();
        // The class loader resolves the stored value types. The cast is unchecked, so a map
        // holding other value types fails only when a value is used as a String.
        this.headers = (HashMap<String, String>) in.readHashMap(String.class.getClassLoader());
        this.backupUrl = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.prefetch = in.readByte() != 0;
        this.loadPriority = in.readInt();
        this.httpMethod = in.readString();
        this.contentType = in.readString();
        this.requestParam = (HashMap<String, String>) in.readHashMap(String.class.getClassLoader());
    }

    public static final Creator<CtaPayload> CREATOR = new Creator<CtaPayload>() {
        @Override
        public CtaPayload createFromParcel(final Parcel source) {
            return new CtaPayload(source);
        }

        @Override
        public CtaPayload[] newArray(final int size) {
            return new CtaPayload[size];
        }
    };
}
