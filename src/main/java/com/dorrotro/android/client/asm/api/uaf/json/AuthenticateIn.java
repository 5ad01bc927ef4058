package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AuthenticateIn {
    @Expose
    public String appID;
    @Expose
    public List<String> keyIDs;
    @Expose
    public String finalChallenge;
    @Expose
    public List<JsonObject> transaction;
}
