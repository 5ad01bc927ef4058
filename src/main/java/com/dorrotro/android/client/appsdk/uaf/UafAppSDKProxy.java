package com.dorrotro.android.client.appsdk.uaf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrotro.android.client.appsdk.FidoIn;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.commlib.UafAidlCommClient;
import com.dorrotro.android.client.appsdk.commlib.UafLocalCommClient;
import com.dorrotro.android.client.appsdk.common.AppSdkBase;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkAidl;

/**
 * The UAF app SDK over a communication client: the UAF client of this app (LOCAL_CLIENT) or the
 * UAF client service of another app (REMOTE_CLIENT).
 */
public class UafAppSDKProxy extends AppSdkBase {
    private ICommunicationClient client;

    public UafAppSDKProxy(IAppSDK.ClientLocation location) throws ClassNotFoundException {
        mClientLocation = location;
    }

    @Override
    public ResultType init(Context aContext) {
        ResultType result = super.init(aContext);
        if (result != ResultType.SUCCESS) {
            return result;
        }
        if (mClientLocation == IAppSDK.ClientLocation.LOCAL_CLIENT) {
            client = new UafLocalCommClient(mContext);
            isInitialized = true;
            return ResultType.SUCCESS;
        }
        UafAidlCommClient remote = new UafAidlCommClient(mContext);
        String[] services = remote.getServiceModuleList(null);
        String packageName = null;
        if (services != null) {
            for (String service : services) {
                if (!service.equals(mContext.getPackageName())) {
                    packageName = service;
                    break;
                }
            }
        }
        if (packageName == null) {
            mContext = null;
            return ResultType.NOT_INSTALLED;
        }
        result = UafAppSdkAidl.Instance().init(mContext, new Handler(Looper.getMainLooper()), packageName);
        if (result != ResultType.SUCCESS) {
            mContext = null;
            return result;
        }
        client = remote;
        isInitialized = true;
        return ResultType.SUCCESS;
    }

    @Override
    public FidoOut process(FidoIn fidoIn) {
        assertState();
        client.sendRequest(null, null, UafIntentParser.createUafRequestIntent(fidoIn), new CommunicationResponse());
        return waitForResponse();
    }

    @Override
    public ProtocolType getProtocolType() {
        return ProtocolType.UAF;
    }
}
