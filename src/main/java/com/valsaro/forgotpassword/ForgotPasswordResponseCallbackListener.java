package com.valsaro.forgotpassword;

import forg.ResponseCallback;

/**
 * The caller's listener for the result of the forgot password page: the success response, an
 * exception, or an error code with description and failing url. ForgotPasswordAgentImpl hands
 * each result on to the listeners it holds.
 */
public interface ForgotPasswordResponseCallbackListener extends ResponseCallback {
}
