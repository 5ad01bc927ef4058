package com.dorrotro.android.client.asm.core;

import com.dorrotro.android.client.asm.sdk.IAKDigestMethod;

/**
 * The kernels' default digest method.
 */
public class AKDigestMethod implements IAKDigestMethod {
}
