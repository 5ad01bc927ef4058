package com.dorrotro.android.client.asm.sdk;

/**
 * Chooses and builds the authenticator kernel for a descriptor.
 */
public interface IAKSelector {
    IAuthenticatorKernel getAuthenticatorKernel();

    /** A selector that asks for permissions hears the answer here; others ignore it. */
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
