package com.dorrotro.android.client.appsdk;

import com.google.gson.annotations.Expose;

/**
 * Output of an app SDK call: status, the protocol response and, when asked, discovery data and
 * response parameters (JSON strings).
 */
public class FidoOut {
    @Expose
    public ResultType fidoStatus = ResultType.FAILURE;
    @Expose
    public String fidoResponse;
    @Expose
    public String responseParams;
    @Expose
    public String discoveryData;
}
