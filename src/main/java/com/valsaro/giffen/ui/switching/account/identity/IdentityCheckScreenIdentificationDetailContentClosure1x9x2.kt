/*
 * Draws the calendar icon beside the expiration date field, tinted with the theme's primary color.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent

internal class IdentityCheckScreenIdentificationDetailContentClosure1x9x2(
    private val aemContent: IdentityCheckAEMContent?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_calendar_18x21),
            contentDescription = aemContent?.expirationDescriptionIcon.orEmpty(),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
