/*
 * Data holder that Gson turns into the discovery JSON: the client's vendor, version and UAF
 * versions, plus one nested entry per offered authenticator. List fields that start empty are
 * written as [] when nothing is added, while fields left null are omitted by a default Gson.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.uaf.json.DisplayPNGCharacteristicsDescriptor;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * What a UAF client reports on discovery: its vendor and version, the protocol versions and the
 * authenticators it offers.
 */
public class DiscoveryData {

    /**
     * One authenticator as discovery reports it; Gson uses the field names as the JSON keys, so
     * renaming a field changes the output.
     */
    public static class Authenticator {
        @Expose
        public String title;
        @Expose
        public String aaid;
        @Expose
        public String description;
        @Expose
        public List<Version> supportedUAFVersions = new ArrayList<>();
        @Expose
        public String assertionScheme;
        @Expose
        public short authenticationAlgorithm;
        @Expose
        public List<Short> attestationTypes;
        @Expose
        public long userVerification;
        @Expose
        public short keyProtection;
        @Expose
        public short matcherProtection;
        @Expose
        public long attachmentHint;
        @Expose
        public boolean isSecondFactorOnly;
        @Expose
        public short tcDisplay;
        @Expose
        public String tcDisplayContentType;
        @Expose
        public List<DisplayPNGCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
        @Expose
        public List<String> supportedExtensionIDs;
    }

    @Expose
    public String clientVendor;
    @Expose
    public Version clientVersion;
    @Expose
    public List<Version> supportedUAFVersions = new ArrayList<>();
    @Expose
    public List<Authenticator> availableAuthenticators = new ArrayList<>();
}
