/*
 * Forwards IUserProfileWrapper.registerExtension to the static Adobe UserProfile registration
 * call; any InvalidInitException propagates to the caller uncaught.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.UserProfile
import com.valsaro.fusionadobeprovider.protocols.IUserProfileWrapper

class UserProfileWrapper: IUserProfileWrapper {

    @Throws(InvalidInitException::class)
    override fun registerExtension() {
        UserProfile.registerExtension()
    }
}
