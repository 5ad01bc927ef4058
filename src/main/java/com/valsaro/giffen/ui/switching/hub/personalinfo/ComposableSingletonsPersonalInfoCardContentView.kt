/*
 * Holds one composable lambda that stacks two HubPersonalInfoCardIntent calls in a full-width
 * Column. Each call gets a PersonalInfoCardContentState built from fixed literal values around the
 * same sample ProfileResponseDto. The two calls differ in three ways. The first gets padded
 * spacing and an address tagged with both E911 and PPU usages. The second uses a bare Modifier, an
 * address tagged only PPU, and an error flag with text. Data flows one way, from the literals into
 * the state and then into each card call.
 */
package com.valsaro.giffen.ui.switching.hub.personalinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.address.dto.AddressType
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.profile.dto.ProfileAddress
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPersonalInfoCardContentView {
    /**
     * Being an object property, the lambda is created once when the object is first used, and
     * every reference then shares that same instance.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The bottom padding of tmoSpaceB5 is larger than the tmoSpaceB2 top, so it sets the
            // gap to the second card stacked below in the Column. ProfileResponseDto mixes named
            // and positional arguments: the two bare strings and the address list bind by position
            // after lastName, so reordering that constructor's parameters would shift them
            // silently. The trailing null also binds as the third positional argument of
            // HubPersonalInfoCardIntent.
            HubPersonalInfoCardIntent(
                modifier =
                    Modifier.padding(
                        start = tmoSpaceB3,
                        end = tmoSpaceB3,
                        top = tmoSpaceB2,
                        bottom = tmoSpaceB5,
                    ),
                state =
                    PersonalInfoCardContentState(
                        profileRes =
                            ProfileResponseDto(
                                firstName = "Max",
                                middleName = "M",
                                lastName = "Test",
                                "5555550100",
                                "test@mail.example",
                                listOf(
                                    ProfileAddress(
                                        "1234 Test Rd",
                                        "APT 123",
                                        "Test",
                                        "KS",
                                        "12345",
                                        "6789",
                                        listOf(
                                            AddressType(
                                                AddressUsageType.E911,
                                                null,
                                            ),
                                            AddressType(
                                                AddressUsageType.PPU,
                                                null,
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                    ),
                null,
            )
            // Same profile as above, but with no padding and only a PPU address type. Here onError
            // is true and onErrorText is set, so this card receives the error state.
            HubPersonalInfoCardIntent(
                modifier = Modifier,
                state =
                    PersonalInfoCardContentState(
                        profileRes =
                            ProfileResponseDto(
                                firstName = "Max",
                                middleName = "M",
                                lastName = "Test",
                                "5555550100",
                                "test@mail.example",
                                listOf(
                                    ProfileAddress(
                                        "1234 Test Rd",
                                        "APT 123",
                                        "Test",
                                        "KS",
                                        "12345",
                                        "6789",
                                        listOf(
                                            AddressType(
                                                AddressUsageType.PPU,
                                                null,
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                        onError = true,
                        onErrorText = "Identity verification",
                    ),
                null,
            )
        }
    }
}
