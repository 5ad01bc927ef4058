/*
 * Declares the ASM commands one authenticator answers: register, authenticate, deregister, listing
 * registrations and opening settings, each returning an ASMResponse. Subclasses supply these
 * together with getInfo. Register and authenticate also receive an Activity, while deregister and
 * getRegistrations do not. The only concrete logic checks whether the authenticator's info lists a
 * given ASM version.
 */
package com.dorrotro.android.client.asm.core.uaf;

import android.app.Activity;

import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticateIn;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.DeregisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.RegisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.Version;

import java.util.List;

/**
 * One authenticator behind the in-app ASM: the ASM commands it answers. The caller ID names the
 * app the request comes from.
 */
public abstract class AuthenticatorCore {

    public abstract AuthenticatorInfo getInfo();

    /**
     * Calls getInfo on every check and answers false when the info has no version list;
     * List.contains matches by Version's equals.
     */
    public boolean hasAsmVersion(Version version) {
        List<Version> versions = getInfo().asmVersions;
        return versions != null && versions.contains(version);
    }

    public abstract ASMResponse register(RegisterIn in, List<Extension> exts, Activity activity, String callerId);

    public abstract ASMResponse authenticate(AuthenticateIn in, List<Extension> exts, Activity activity, String callerId);

    public abstract ASMResponse deregister(DeregisterIn in, List<Extension> exts, String callerId);

    public abstract ASMResponse getRegistrations(String callerId);

    public abstract ASMResponse openSettings();
}
