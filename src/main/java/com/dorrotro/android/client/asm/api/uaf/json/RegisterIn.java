package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.annotations.Expose;

public class RegisterIn {
    @Expose
    public String appID;
    @Expose
    public String username;
    @Expose
    public String finalChallenge;
    @Expose
    public short attestationType;
}
