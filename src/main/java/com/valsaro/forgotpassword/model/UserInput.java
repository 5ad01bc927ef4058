/*
 * Gson-mapped forgot-password input holding an email and an MSISDN under matching JSON keys, with
 * getters.
 */
package com.valsaro.forgotpassword.model;

import com.google.gson.annotations.SerializedName;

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
