/*
 * Holds a dotted numeric version string such as "2.10.1" and orders versions by comparing their
 * numeric parts from left to right. The constructor keeps null for a null or malformed input.
 * compareTo and equals rank such a Version below any valid one.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import timber.log.Timber;

public class Version implements Comparable<Version> {

    public String version;

    public final String get() {
        return this.version;
    }

    public Version(String version) {
        this.version = version;

        if(this.version == null) {
            Timber.w("version is null");
            return;
        }

        // Only digits separated by single dots pass. "1.2" and "10" are accepted; "1.2a", "1..2",
        // ".1" and "" are logged and replaced by null.
        if(!this.version.matches("[0-9]+(\\.[0-9]+)*"))  {
            Timber.w("Invalid version format: %s", version);
            this.version = null;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) { return true; }
        if (o == null) { return false; }
        // Requires an exact class match, so an instance of a subclass is never equal to a Version.
        if (Version.class != o.getClass()) { return false; }
        return this.compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        return this.version == null ? 0 : this.version.hashCode();
    }

    @Override
    public int compareTo(Version that) {
        // Any Version ranks above a null argument. A Version holding null ranks below every valid
        // one and compares equal to another null one.
        if(that == null) {
            return 1;
        }
        if(this.get() == null || that.get() == null){
            return this.get() == null ? (that.get() == null ? 0 : -1) : 1;
        }
        // Parts compare as integers, so "1.10" ranks above "1.9". Missing trailing parts count as
        // 0, so "1.2" compares equal to "1.2.0".
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart) { return -1; }
            if(thisPart > thatPart) { return 1; }
        }
        return 0;
    }

}
