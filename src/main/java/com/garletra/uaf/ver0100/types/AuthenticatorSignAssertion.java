/*
 * One signing assertion of an authenticator, as listed in an authentication response: scheme,
 * assertion data and extensions.
 */
package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AuthenticatorSignAssertion {
    @Expose
    public String assertionScheme;
    @Expose
    public String assertion;
    @Expose
    public List<Extension> exts;

    /**
     * Takes the three fields as given, with no null or format check.
     */
    public AuthenticatorSignAssertion(String assertionScheme, String assertion, List<Extension> exts) {
        this.assertionScheme = assertionScheme;
        this.assertion = assertion;
        this.exts = exts;
    }
}
