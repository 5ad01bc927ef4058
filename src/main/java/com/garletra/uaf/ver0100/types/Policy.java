package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Which authenticators the server accepts (sets of criteria, each set to be met together) and
 * which it refuses.
 */
public class Policy {

    /**
     * One authenticator characteristic set; a field left null matches any authenticator.
     */
    public static class MatchCriteria {
        @Expose
        public List<String> aaid;
        @Expose
        public List<String> vendorID;
        @Expose
        public List<String> keyIDs;
        @Expose
        public Long userVerification;
        @Expose
        public Integer keyProtection;
        @Expose
        public Integer matcherProtection;
        @Expose
        public Long attachmentHint;
        @Expose
        public Integer tcDisplay;
        @Expose
        public List<Integer> authenticationAlgorithms;
        @Expose
        public List<String> assertionSchemes;
        @Expose
        public List<Integer> attestationTypes;
        @Expose
        public Integer authenticatorVersion;
        @Expose
        public List<Extension> exts;
    }

    @Expose
    public List<List<MatchCriteria>> accepted;
    @Expose
    public List<MatchCriteria> disallowed;

    public boolean isValid() {
        return accepted != null;
    }
}
