/*
 * Wraps the icon as a composable callable so it can be passed as an icon slot; it draws a calendar
 * icon whose spoken label comes from the optional content model.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent

/**
 * Calendar icon for the date-of-birth field, tinted with the primary color.
 */
internal class IdentityCheckScreenProofOfIdentityContentClosure6x2(private val aemContent: IdentityCheckAEMContent?) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_calendar_18x21),
            contentDescription = aemContent?.expirationDescriptionIcon.orEmpty(),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
