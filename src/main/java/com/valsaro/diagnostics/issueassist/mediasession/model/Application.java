package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A media application of the media session configuration: its package and the logcat patterns of
 * each of its versions.
 */
public class Application {

    @Expose
    @SerializedName("package")
    private String packageName;
    @Expose
    private List<Version> versions = new ArrayList<>();

    public String getPackage() {
        return packageName;
    }

    public List<Version> getVersions() {
        return versions;
    }
}
