package com.dorrotro.android.client.asm.sdk;

/**
 * The digest an authenticator kernel uses; the kernel hands it to its native part.
 */
public interface IAKDigestMethod {
}
