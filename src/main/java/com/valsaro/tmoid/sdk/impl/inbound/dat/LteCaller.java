/*
 * Asks the connectivity helper for a mobile data network, using the enrichment URL from
 * configuration and the CONNECTION_TIMEOUT wait in milliseconds. It reports back through
 * LteCallbacks, either onSuccess with the Connection or onFailure. The constructor must run
 * injection before reading configuration from the injected IAMAgentStateHolder. Failure reaches
 * the caller either through the helper's failure callback or from an exception thrown while
 * starting the request.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.Connection;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityApi;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityCallback;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityImpl;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.SimpleConnectivityCallback;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import javax.inject.Inject;

import timber.log.Timber;

public class LteCaller {
    /**
     * Overwritten on each getLteNetwork call with the URL configured at that moment.
     */
    public String saveNetworkDetailsURL;

    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    public Configuration configuration;

    //how long we will wait for a mobile connection, in milliseconds
    public long CONNECTION_TIMEOUT = 5000L;
    public ConnectivityApi connectivityApi;

    public LteCaller(Activity context) {

        // Must come before the next line, because iamAgentStateHolder stays null until injection
        // has filled it.
        Injection.instance().getComponent().inject(this);
        this.configuration = iamAgentStateHolder.getConfiguration();
        connectivityApi = new ConnectivityImpl(context);
    }

    /**
     * Get an Android LTE Network or fail
     */
    public void getLteNetwork(LteCallbacks callbacks)
    {
        Timber.d("Initiating 'force mobile network' request...");

        SimpleConnectivityCallback connectivityCallback = new SimpleConnectivityCallback()
        {
            @Override
            public void onConnectionAvailable(Connection connection)
            {
                Timber.d("Mobile network available!");
                callbacks.onSuccess(connection);
            }

            @Override
            public void onConnectionFailure(ConnectivityCallback connectivityCallback)
            {
                Timber.d("Mobile connection request failed!");
                callbacks.onFailure();
            }
        };

        // Any exception thrown while reading the URL or starting the request is turned into
        // onFailure, so callers get every outcome through LteCallbacks instead of a thrown
        // exception.
        try {
            saveNetworkDetailsURL = configuration.dat_ENRICHMENT_HTTP_URL();
            connectivityApi.requestMobileNetwork(saveNetworkDetailsURL, connectivityCallback, CONNECTION_TIMEOUT);
        } catch (Exception e) {
            Timber.d(e, "Requesting a mobile connection failed with an exception!");
            callbacks.onFailure();
        }


    }
    public interface LteCallbacks
    {
        void onSuccess(Connection connection);
        void onFailure();
    }
}
