/*
 * Converts the user-details DTO into the model, turning missing analytics values into empty
 * strings so the model always carries a non-null analytics object.
 */
package com.valsaro.coredata.userdetails.dto

import com.valsaro.coredata.userdetails.model.UserDetailsAnalytics
import com.valsaro.coredata.userdetails.model.UserDetailsResponse
import com.valsaro.coredata.utils.Mapper

object UserDetailsResponseMapper: Mapper<UserDetailsResponseDTO, UserDetailsResponse> {
    override fun map(input: UserDetailsResponseDTO): UserDetailsResponse {
        val eiAccountNumber = input.analytics?.encryptedAccountNumber ?: ""
        val eiPhoneNumber = input.analytics?.encryptedPhoneNumber ?: ""
        // Arguments are positional: the account number fills encryptedBAN and the phone number
        // fills encryptedMSISDN, so reordering them would swap the values.
        return UserDetailsResponse(
            analytics = UserDetailsAnalytics(eiAccountNumber, eiPhoneNumber)
        )
    }
}
