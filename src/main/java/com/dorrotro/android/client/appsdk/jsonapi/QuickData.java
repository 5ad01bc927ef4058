package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * A registration the app keeps for quick authentication.
 */
public class QuickData {
    @Expose
    public String operation;
    @Expose
    public String appID;
    @Expose
    public String aaid;
    @Expose
    public String keyID;
    @Expose
    public QuickAuthData quickAuthData;
}
