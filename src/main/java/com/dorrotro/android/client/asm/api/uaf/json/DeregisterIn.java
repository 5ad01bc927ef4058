package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.annotations.Expose;

public class DeregisterIn {
    @Expose
    public String appID;
    @Expose
    public String keyID;
}
