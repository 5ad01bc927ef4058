package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * GetInfo output: the authenticators an ASM serves.
 */
public class GetInfoOut {
    @Expose
    public ArrayList<AuthenticatorInfo> Authenticators = new ArrayList<>();
}
