/*
 * Sends one serialized report as a POST to the /rem/v1/payloadIntake path under the
 * configuration's BRAS base URL, by overriding the NetworkCallable hooks. The constructor runs
 * injection first and then reads the configuration from the injected state holder, so injection
 * must finish before getUrl is called. prepare sets the method and output mode and passes the
 * report text to addAuthHeaders; postStream writes that same text as the body. getData returns
 * null, so this task yields no parsed response.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import javax.inject.Inject;

import timber.log.Timber;

public class RemTask extends NetworkCallable {
    public String report;

    @Inject public IAMAgentStateHolder iamAgentStateHolder;

    public Configuration configuration;

    public AuthUtil authUtil;

    @Override
    public String getUrl () {
        switch (authUtil.decideAuthType()) {
            case DAT:
            default:
                break;
        }
        return configuration.getBRAS()+"/rem/v1/payloadIntake";
    }

    @Override
    public void postStream (OutputStream output) throws AgentException
    {
        // PrintWriter encodes with the platform default charset, and closing it also closes the
        // underlying output stream.
        String body = report;
        Timber.d("POST BODY="+body);
        PrintWriter wr = new PrintWriter(output);
        wr.print(body);
        wr.close();
    }

    @Override
    public Object getData (HttpURLConnection connection) throws IOException
    {
        return null;
    }

    @Override
    public void prepare(HttpURLConnection connection) throws AgentException
    {
        // The base preparation runs first. setDoOutput(true) is required for the connection to
        // accept the body that postStream writes.
        super.prepare(connection);
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        connection.setDoOutput(true);
        authUtil.addAuthHeaders(connection, report, null);
    }

    /**
     * report must be set here, because prepare and postStream both read it.
     */
    public RemTask(String report, Context context){
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        this.configuration = iamAgentStateHolder.getConfiguration();
        this.report = report;
        authUtil = new AuthUtil();
    }
}
