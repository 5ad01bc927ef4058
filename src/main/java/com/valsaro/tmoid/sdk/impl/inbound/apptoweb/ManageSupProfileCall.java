/*
 * Runs an async SDK call that opens IAMWebViewActivity on a URL, passing along the API request.
 * The asyncCallRunner and networkUtils fields are filled by dependency injection in the
 * constructor, and run and startWebActivity need networkUtils to be set. run reports a missing
 * network or a failed launch straight to the runner through finishCurrentCall. When the launch
 * succeeds, run leaves the call open, and it stays open until something finishes it, for example
 * returnToAgent. cancel brings the hosting activity back to the front before it hands off to the
 * base class cancel.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class ManageSupProfileCall extends SdkCallable {

    public String url;
    public APIRequest request;
    public Activity activity;

    @Inject
    public AsyncCallRunner  asyncCallRunner;
    @Inject
    public NetworkUtils networkUtils;

    /**
     * Builds the call through the shared component, which fills networkUtils and asyncCallRunner;
     * without that step, run would hit null fields.
     */
    @Inject
    public ManageSupProfileCall(Activity activity, APIRequest request, String url){
        this.activity = activity;
        this.request = request;
        this.url = url;
        Injection.instance().getComponent().inject(this);
    }

    /**
     * A canceled response takes precedence: it raises RequestCanceledException even when the
     * response also carries errors. A response that has neither flag set passes without throwing.
     */
    private void throwOnError(APIResponse response) throws AgentException {
        if (response.isRequestHasBeenCanceled()){
            throw new RequestCanceledException();
        }else if (response.hasErrors()){
            throw response.getAgent_exception();
        }
    }

    @Override
    public void cancel() {
        // Starting the host's own class with FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // stacked above an existing instance, such as the web view, and returns to that instance.
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try{
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            Timber.e(e, "unable to CLEAR_TOP for %s", activity.getClass());
        }
        super.cancel();
    }

    public Activity getActivity(){
        return activity;
    }

    /**
     * Converts the web-side APIResponse into a runner response and completes the call that run
     * left open.
     */
    public void returnToAgent(APIResponse response){
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
    }

    @Override
    public void run() {
        // Without a network, the call ends at once with a NoNetworkException error and nothing is
        // launched.
        if(!networkUtils.isNetwork()) {
            RunnerResponse runnerResponse = RunnerResponse.error(new NoNetworkException());
            asyncCallRunner.finishCurrentCall(runnerResponse);
            return;
        }

        try {
            startWebActivity();
        } catch (AgentException e) {
            RunnerResponse runnerResponse = RunnerResponse.error(e);
            asyncCallRunner.finishCurrentCall(runnerResponse);
        }

    }

    /**
     * Repeats the network check, so a caller that uses this method directly still gets
     * NoNetworkException instead of a launch.
     */
    public void startWebActivity() throws AgentException {
        if(!networkUtils.isNetwork()) {
            throw new NoNetworkException();
        }
        Timber.d("entered startWebActivity");
        Intent iamIntent = new Intent(activity, IAMWebViewActivity.class);
        // The request is passed as a Parcelable under "apiRequest", and the URL as a string extra
        // under "profile_web_view_url".
        Bundle extras = new Bundle();
        extras.putParcelable("apiRequest",request);
        iamIntent.putExtras(extras);
        iamIntent.putExtra("profile_web_view_url",url);

        try {
            activity.startActivity(iamIntent);
        } catch (AndroidRuntimeException e) {
            throw new AgentException(e);
        }

    }
}
