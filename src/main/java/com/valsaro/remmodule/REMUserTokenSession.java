/*
 * Data holder for a user token session: user id, uuid, SSO session expiry date as text, and a
 * response selection.
 */
package com.valsaro.remmodule;

import com.google.gson.annotations.SerializedName;

public class REMUserTokenSession {

    public String getResponseSelection() {
        return responseSelection;
    }

    public String getSsoSessionExpiryDate() {
        return ssoSessionExpiryDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setResponseSelection(String responseSelection) {
        this.responseSelection = responseSelection;
    }

    public void setSsoSessionExpiryDate(String ssoSessionExpiryDate) {
        this.ssoSessionExpiryDate = ssoSessionExpiryDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String userId;
    /**
     * Gson maps the JSON key response_selection to this field. The other fields have no
     * annotation, so under Gson's default naming they use their Java names as keys.
     */
    @SerializedName("response_selection")
    public String responseSelection;
    public String uuid;
    public String ssoSessionExpiryDate;

}
