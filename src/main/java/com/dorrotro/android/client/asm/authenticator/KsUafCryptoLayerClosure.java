/*
 * Empty fingerprint authentication callback that adds no behaviour of its own.
 */
package com.dorrotro.android.client.asm.authenticator;

import android.hardware.fingerprint.FingerprintManager;

class KsUafCryptoLayerClosure extends FingerprintManager.AuthenticationCallback {
}
