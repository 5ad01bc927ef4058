package com.dorrotro.android.client.asm.api.uaf.json;

import com.dorrotro.android.client.utils.Outcome;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * An ASM's answer: status code, the command's output and the extensions.
 */
public class ASMResponse {
    @Expose
    public short statusCode = Outcome.FAILURE.getUafAsmStatusCode();
    @Expose
    public JsonObject responseData;
    @Expose
    public List<Extension> exts;

    public void setOutcome(Outcome outcome) {
        statusCode = outcome.getUafAsmStatusCode();
    }

    public Outcome getOutcome() {
        return Outcome.fromAsmStatusCode(statusCode);
    }
}
