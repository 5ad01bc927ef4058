package com.dorrotro.android.client.appsdk;

import android.app.Activity;

import com.dorrotro.android.uaf.extensions.ExtensionList;
import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * Input of an app SDK call.
 */
public class FidoIn {
    @Expose
    public String uafIntent;
    @Expose
    public String fidoRequest;
    @Expose
    public boolean checkPolicyOnly;
    @Expose
    public Map<String, String> channelBindings;
    @Expose
    public String origin;
    @Expose
    public boolean remote;
    @Expose
    public String userDisplayName;
    @Expose
    public ExtensionList extensions;
    /** The activity that started the operation; not serialized. */
    public transient Activity callerActivity;
}
