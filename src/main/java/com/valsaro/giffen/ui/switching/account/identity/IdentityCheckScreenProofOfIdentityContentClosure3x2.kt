/*
 * Draws the SSN visibility icon in the primary theme color, picking both its image and its
 * description from the view state's isHideSsn flag.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent

internal class IdentityCheckScreenProofOfIdentityContentClosure3x2(
    private val uiState: IdentityCheckViewState,
    private val aemContent: IdentityCheckAEMContent?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(if (uiState.isHideSsn) R.drawable.ic_eye_off_22x20 else R.drawable.ic_eye_22x15),
            contentDescription = if (uiState.isHideSsn) {
                aemContent?.ssnIconUnHide.orEmpty()
            } else {
                aemContent?.ssnIconHide.orEmpty()
            },
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
