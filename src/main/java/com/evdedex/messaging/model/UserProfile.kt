/*
 * Defines an immutable user profile made of five optional strings, each of which may be null. A
 * nested Builder gathers the values through chained setters before build creates the profile.
 */
package com.evdedex.messaging.model

import com.evdedex.infra.log.LPLog

data class UserProfile(val firstName: String?, val lastName: String?, val phoneNumber: String?, val nickname: String?, val avatarUrl: String?) {
    init {
        // Every construction, whether direct or through Builder, writes a verbose log line. The
        // instance goes through LPLog.mask rather than being logged as it is.
        LPLog.v(TAG, "Built a ${LPLog.mask(this)}")
    }

    /**
     * Each setter stores its value and returns the same builder, so calls can be chained in any
     * order. A later call to a setter overwrites the earlier value.
     */
    class Builder {
        private var firstName: String? = null
        private var lastName: String? = null
        private var phoneNumber: String? = null
        private var nickname: String? = null
        private var avatarUrl: String? = null

        fun firstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        fun lastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        fun phoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }

        fun nickname(nickname: String?): Builder {
            this.nickname = nickname
            return this
        }

        fun avatarUrl(avatarUrl: String?): Builder {
            this.avatarUrl = avatarUrl
            return this
        }

        /**
         * Any setter that was never called leaves its field null in the built profile.
         */
        fun build(): UserProfile {
            return UserProfile(firstName, lastName, phoneNumber, nickname, avatarUrl)
        }
    }

    companion object {
        private const val TAG = "UserProfile"
    }
}
