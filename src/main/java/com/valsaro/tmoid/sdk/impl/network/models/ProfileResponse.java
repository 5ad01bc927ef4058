/*
 * Holds the profile object of a profile response; the getter returns the public field as it is,
 * null if never set.
 */
package com.valsaro.tmoid.sdk.impl.network.models;

import com.valsaro.commonssdk.models.IamProfile;

public class ProfileResponse {

    public IamProfile iamProfile;

    public IamProfile getIamProfile() {
        return iamProfile;
    }
}
