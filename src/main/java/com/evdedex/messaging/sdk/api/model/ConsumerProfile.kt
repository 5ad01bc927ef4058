/*
 * Holds the consumer's optional name, nickname, phone and avatar, built directly or through a
 * chained builder, and converts them into the messaging UserProfile model.
 */
package com.evdedex.messaging.sdk.api.model

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.UserProfile

data class ConsumerProfile(val firstName: String?, val lastName: String?, val nickname: String?,
                           val phoneNumber: String?, val avatarUrl: String?) {

    /**
     * Runs on every construction, including through copy, and logs only the masked form of the
     * profile.
     */
    init {
        LPLog.v("ConsumerProfile", "Built a ${LPLog.mask(this)}")
    }

    /**
     * Named arguments match each field to its UserProfile slot, so the differing constructor order
     * (nickname before phoneNumber here) cannot swap values.
     */
    fun toUserProfile() :UserProfile {
        return UserProfile(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                nickname = nickname,
                avatarUrl = avatarUrl)
    }


    /**
     * Each setter returns the same builder for chaining, and any field left unset stays null in
     * the built profile.
     */
    class Builder {
        private var firstName: String? = null
        private var lastName: String? = null
        private var nickname: String? = null
        private var phoneNumber: String? = null
        private var avatarUrl: String? = null

        fun firstName(firstName: String?) = this.apply { this.firstName = firstName }
        fun lastName(lastName: String?) = this.apply { this.lastName = lastName }
        fun nickname(nickname: String?) = this.apply { this.nickname = nickname }
        fun phoneNumber(phoneNumber: String?) = this.apply { this.phoneNumber = phoneNumber }
        fun avatarUrl(avatarUrl: String?) = this.apply { this.avatarUrl = avatarUrl }

        /**
         * These set-prefixed calls write the same fields as the short ones, so mixing both styles
         * keeps the last value given.
         */
        fun setFirstName(firstName: String?) = this.apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = this.apply { this.lastName = lastName }
        fun setNickname(nickname: String?) = this.apply { this.nickname = nickname }
        fun setPhoneNumber(phoneNumber: String?) = this.apply { this.phoneNumber = phoneNumber }
        fun setAvatarUrl(avatarUrl: String?) = this.apply { this.avatarUrl = avatarUrl }

        fun build() = ConsumerProfile(firstName, lastName, nickname, phoneNumber, avatarUrl)
    }

    companion object
}
