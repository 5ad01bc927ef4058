/*
 * Carries an email and an msisdn that Gson maps to and from JSON, using the keys set by the
 * SerializedName annotations.
 */
package com.valsaro.tmoid.sdk;

import com.google.gson.annotations.SerializedName;

import org.immutables.value.internal.$processor$.meta.$GsonMirrors;

@$GsonMirrors.SerializedName("user_input")
public class UserInput {
    @SerializedName("email")
    public String email;
    @SerializedName("msisdn")
    public String msisdn;

    public String getEmail() {
        return email;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
