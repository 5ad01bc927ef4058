package com.valsaro.fallbackloginsdk.listener;

import com.valsaro.fallbackloginsdk.model.FallbackLoginError;
import com.valsaro.ras.web.ResponseListener;

/**
 * The caller's listener for the result of the fallback login page: the token or auth code
 * response, or the exception that ended the page.
 */
public interface FallbackResponseListener extends ResponseListener {
    void onError(FallbackLoginError error);
}
