/*
 * Header shared by every UAF message, with isValid enforcing its field limits; UafMessage.isValid
 * delegates to it.
 */
package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Header of every UAF message: protocol version, operation, application and server data.
 */
public class OperationHeader {

    public enum OperationType { Reg, Auth, Dereg }

    @Expose
    public Version upv;
    @Expose
    public OperationType op;
    @Expose
    public String appID;
    @Expose
    public String serverData;
    @Expose
    public List<Extension> exts;

    /**
     * upv and op are required; appID, serverData and exts are optional but bounded when present.
     */
    public boolean isValid() {
        if (upv == null || !upv.isValid() || op == null) {
            return false;
        }
        // appID may be null, but when given it has at most 512 characters.
        if (appID != null && appID.length() > 512) {
            return false;
        }
        // serverData, when given, must have 1 to 1536 characters: an empty string fails, and so
        // does a length of 1537.
        if (serverData != null && (serverData.isEmpty() || serverData.length() > 1536)) {
            return false;
        }
        // Each extension must be non-null and pass its own check; an empty list passes.
        if (exts != null) {
            for (Extension ext : exts) {
                if (ext == null || !ext.isValid()) {
                    return false;
                }
            }
        }
        return true;
    }
}
