package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One authenticator as an ASM's GetInfo reports it.
 */
public class AuthenticatorInfo {
    @Expose
    public short authenticatorIndex;
    @Expose
    public List<Version> asmVersions;
    @Expose
    public boolean isUserEnrolled;
    @Expose
    public boolean hasSettings;
    @Expose
    public String aaid;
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
    public boolean isRoamingAuthenticator;
    @Expose
    public List<String> supportedExtensionIDs;
    @Expose
    public short tcDisplay;
    @Expose
    public String tcDisplayContentType;
    @Expose
    public List<DisplayPNGCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
    @Expose
    public String title;
    @Expose
    public String description;
    @Expose
    public String icon;

    /**
     * A copy whose lists are new lists holding the same elements.
     */
    public AuthenticatorInfo shallowCopy() {
        AuthenticatorInfo copy = new AuthenticatorInfo();
        copy.authenticatorIndex = authenticatorIndex;
        copy.asmVersions = asmVersions != null ? new ArrayList<>(asmVersions) : null;
        copy.isUserEnrolled = isUserEnrolled;
        copy.hasSettings = hasSettings;
        copy.aaid = aaid;
        copy.assertionScheme = assertionScheme;
        copy.authenticationAlgorithm = authenticationAlgorithm;
        copy.attestationTypes = attestationTypes != null ? new ArrayList<>(attestationTypes) : null;
        copy.userVerification = userVerification;
        copy.keyProtection = keyProtection;
        copy.matcherProtection = matcherProtection;
        copy.attachmentHint = attachmentHint;
        copy.isSecondFactorOnly = isSecondFactorOnly;
        copy.isRoamingAuthenticator = isRoamingAuthenticator;
        copy.supportedExtensionIDs = supportedExtensionIDs != null ? new ArrayList<>(supportedExtensionIDs) : null;
        copy.tcDisplay = tcDisplay;
        copy.tcDisplayContentType = tcDisplayContentType;
        copy.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics != null ? new ArrayList<>(tcDisplayPNGCharacteristics) : null;
        copy.title = title;
        copy.description = description;
        copy.icon = icon;
        return copy;
    }
}
