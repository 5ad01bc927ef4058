/*
 * Creates the authenticator kernel by reflection: init first instantiates a crypto layer class by
 * name, then passes it with the authenticator descriptor into a kernel class's constructor, and
 * getAuthenticatorKernel returns the result. The public field is the only state; it is null until
 * init succeeds.
 */
package com.dorrotro.android.client.asm.akselector.generic;

import android.content.Context;

import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.core.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;

import java.lang.reflect.InvocationTargetException;

/**
 * IAKSelector generic implementation.
 */
public class GenericAKSelector implements IAKSelector {

    public IAuthenticatorKernel authenticatorKernel = null;

    /**
     * Leaves the kernel null; subclasses call this constructor implicitly and call init themselves
     * once their own checks pass.
     */
    public GenericAKSelector() {

    }

    public GenericAKSelector(
      Context                                context,
      ProtocolType                           protocolType,
      IAuthenticatorDescriptor               authenticatorDescriptor,
      IMatcher                               matcher,
      IAuthenticatorDescriptor.AAIDInfo      aaidInfo)
    {
        init(context, protocolType, authenticatorDescriptor, matcher, KSUtils.AkMode.KS, aaidInfo);
    }

    /**
     * Return IAuthenticatorKernel impl
     */
    @Override
    public IAuthenticatorKernel getAuthenticatorKernel() {
        return authenticatorKernel;
    }

    /**
     * The crypto layer must exist before the kernel, because the kernel's constructor takes it.
     * Since the field is reset to null at the start, a failure in either step leaves
     * getAuthenticatorKernel returning null rather than a kernel from an earlier call.
     */
    public void init(
      Context                             context,
      ProtocolType                        protocolType,
      IAuthenticatorDescriptor            authenticatorDescriptor,
      IMatcher                            matcher,
      KSUtils.AkMode                      akMode,
      IAuthenticatorDescriptor.AAIDInfo   aaidInfo)
    {
        /**
         * create KsUafCryptoLayer.
         */
        this.authenticatorKernel = null;
        String classname = "com.dorrotro.android.client.asm.authenticator.KsUafCryptoLayer";
        ICryptoLayer cryptoLayer = null;
        try {
            // The class must have a public constructor with exactly these four parameter types. An
            // exception thrown inside that constructor arrives wrapped in
            // InvocationTargetException and, like a missing class or constructor, is rethrown as
            // IllegalArgumentException naming the class.
            cryptoLayer = (ICryptoLayer) Class.forName(classname)
                    .getConstructor(Context.class, IMatcher.class, KSUtils.AkMode.class, IAuthenticatorDescriptor.AAIDInfo.class)
                    .newInstance(context, matcher, akMode, aaidInfo);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Failed to create " + classname, e);
        }

        /**
         * create KsUafAuthenticatorKernel.
         */
        classname = "com.dorrotro.android.client.asm.authenticator.KsUafAuthenticatorKernel";
        try {
            // This catch also turns any RuntimeException, such as a failed cast to
            // IAuthenticatorKernel, into IllegalArgumentException.
            this.authenticatorKernel = (IAuthenticatorKernel) Class.forName(classname)
                    .getConstructor(ICryptoLayer.class, IAuthenticatorDescriptor.class)
                    .newInstance(cryptoLayer, authenticatorDescriptor);
        } catch (RuntimeException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Failed to create " + classname, e);
        }
    }
}
