package com.valsaro.bassdk.email;

import android.content.Context;

import androidx.annotation.Keep;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;

/**
 * Contract for sending a templated email; the returned Observable does the work only when
 * subscribed, and emits a single result whose true value means the server reported success.
 */
public interface EmailAgent {

    /**
     * Send email method takes 5 parameter.
     * Lets you send an email to the user.
     *
     * @param templateId  Email Template which is need to sent to registered email address
     * @param authHeader  Authorization Header
     * @param uuId        User Id
     * @param userInfo    UserInfo model which has client id and transaction id.
     * @param context     Application Context
     * @return Observable<Boolean> - signifies that success of sending email
     */
    @Keep
    Observable<Boolean> sendEmail(TemplateId templateId, String authHeader, String uuId, UserInfo userInfo, Context context);
}
