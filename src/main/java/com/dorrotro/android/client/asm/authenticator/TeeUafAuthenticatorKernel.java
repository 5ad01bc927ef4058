/*
 * Delegates UAF command processing to a separate bound service reached through IFidoCryptoService.
 * The constructor only prepares the connection. ServiceBind must run first, and on a worker thread
 * it blocks on a semaphore until the connection callback stores the remote interface and releases
 * a permit. processRequest sends each request as Base64 text and decodes the Base64 reply. It
 * returns null whenever the service is not connected or the remote call fails.
 */
package com.dorrotro.android.client.asm.authenticator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;

import com.dorrotro.android.client.asm.core.AKDigestMethod;
import com.dorrotro.android.client.asm.sdk.IAKDigestMethod;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService;

import java.nio.ByteBuffer;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class TeeUafAuthenticatorKernel implements IAuthenticatorKernel {
    private static final String TAG = TeeUafAuthenticatorKernel.class.getSimpleName();

    private IFidoCryptoService mRemoteService;
    /**
     * Static, so each new instance replaces the application context used by all instances.
     */
    private static Context mContext;
    /**
     * Starts with no permits, so acquire waits until onServiceConnected releases one; fair
     * ordering is requested.
     */
    private final Semaphore mSemaphore = new Semaphore(0, true);

    public TeeUafAuthenticatorKernel(final Context context, IMatcher matcher) {
        mContext = context.getApplicationContext();

        mRemoteConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                mRemoteService = IFidoCryptoService.Stub.asInterface(service);
                mSemaphore.release();
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                // Clearing the reference makes processRequest return null until a new connection
                // arrives.
                mRemoteService = null;
            }
        };
    }

    /**
     * this is strongly recommend to call ServiceBind outside of UIThread.
     * Service Bind is done in asynch manner and callback will created in this case
     * in UI thread.
     */
    public void ServiceBind() {
        final Intent intent = new Intent("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");

        String serviceName = "com.dorrotro.android.tee.fidocryptoservice";
        intent.setPackage(serviceName);

        // Binding and waiting happen only while no remote interface is held; once connected the
        // call does nothing.
        if (mRemoteService == null) {
            if (!mContext.bindService(intent, mRemoteConnection, Context.BIND_AUTO_CREATE)) {
                Logger.e(TAG, "ServiceBind: the remote service could not be bound.");
                return;
            }
            // Connection callbacks arrive on the main thread, so waiting there would never end;
            // the call returns right after starting the bind instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Logger.w(TAG, "ServiceBind: the function is called on the main thread.");
                return;
            }
            try {
                mSemaphore.acquire();
            } catch (InterruptedException ex) {
                // The interrupted wait is reported as an IllegalArgumentException wrapping the
                // InterruptedException.
                throw new IllegalArgumentException("ServiceBind: wait for remote connection was interrupted.", ex);
            }
        }
    }

    private final ServiceConnection mRemoteConnection;

    @Override
    public boolean requiresKeyHandleForDereg() {
        return false;
    }

    @Override
    public boolean postProcess() {
        return true;
    }

    @Override
    public byte[] processRequest(byte[] req, Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams) {
        if (mRemoteService == null) {
            Logger.e(TAG, "processRequest: The remote service is unavailable");
            return null;
        }

        try {
            // The request is copied into a buffer of exactly its length, so the encoded text
            // covers the request bytes only.
            final ByteBuffer buffer = ByteBuffer.allocate(req.length);
            buffer.put(req);
            final String data = Base64.encodeToString(buffer.array(), Base64.DEFAULT);
            // The service takes and returns Base64 with default flags, and its reply is decoded
            // with the same flags.
            return Base64.decode(mRemoteService.process(data), Base64.DEFAULT);
        } catch (RemoteException ex) {
            Logger.e(TAG, "Failed to process the UAF request", ex);
            return null;
        }
    }

    @Override
    public EnumSet<AttachmentHint> getAttachmentHint() {
        return EnumSet.of(AttachmentHint.ATTACHMENT_HINT_INTERNAL);
    }

    @Override
    public IAKDigestMethod getDigestMethod() {
        return new AKDigestMethod();
    }
}
