package com.valsaro.pr.analyticssdk.sdk;

import com.adobe.marketing.mobile.AdobeCallbackWithError;

/**
 * An Adobe callback with a failure path: call gets the answer, fail the AdobeError when no answer
 * can be given.
 */
public abstract class AdobeErrorCallback<T> implements AdobeCallbackWithError<T> {
}
