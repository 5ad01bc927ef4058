/*
 * Parses a JSON string of user profile fields into public string fields, deriving first and last
 * names from the full name; parse errors are logged instead of thrown.
 */
package com.evdedex.messaging.model;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AcUserData {

    public String pictureUrl;
    public String nickName;
    public String fullName;
    public String firstName;
    public String lastName;
    public String employeeId;
    public String email;


    public AcUserData(String jsonData) {

        // If the JSON cannot be parsed, the error is logged and every field stays null.
        try {
            JSONObject object = new JSONObject(jsonData);
            // optString yields an empty string for an absent key, so after a successful parse no
            // field is null.
            pictureUrl = object.optString("pictureUrl");
            nickName = object.optString("nickname");
            lastName = "";
            firstName = "";
            fullName = object.optString("fullName");
            if (!TextUtils.isEmpty(fullName)) {
                // Splits on runs of whitespace and keeps at most two tokens: "Ann Lee Smith" gives
                // firstName "Ann" and lastName "Lee", and "Ann" leaves lastName empty. A leading
                // space yields an empty first token, so " Ann" gives firstName "" and lastName
                // "Ann".
                String[] names = fullName.split("\\s+");
                firstName = names[0];
                if (names.length >= 2) {
                    lastName = names[1];
                }
            }
            employeeId = object.optString("employeeId");
            email = object.optString("email");
        } catch (JSONException e) {
            LPLog.INSTANCE.e(AcUserData.class.getSimpleName(), ErrorCode.ERR_000000D2, "JSONException", e);
        }
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
