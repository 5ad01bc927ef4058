package com.valsaro.signupsdk.responsecallbacklistener;

import com.valsaro.ras.web.ResponseListener;
import com.valsaro.signupsdk.model.SignUpError;

/**
 * The caller's listener for the result of the sign-up page: the token or auth code response, or
 * the exception or the page's load error that ended it.
 */
public interface SignUpResponseListener extends ResponseListener {
    void onError(SignUpError error);
}
