/*
 * Holds three composable lambdas that draw toolbar icons: a back arrow, a cart with a "1" badge,
 * and a home icon. Each is stored once on the object, so callers get the same lambda instance
 * every time. Colours and sizes are read from TMOTheme during composition. The cart and home icons
 * put the spoken label on the wrapping Box and give the inner Icon a null description, so a screen
 * reader announces only the Box label.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme

/** Shared composable lambdas used by the rate plan screen. */
object ComposableSingletons {

    /**
     * Back arrow sized by theme spacing and tinted with the primary text colour. Screen readers
     * announce it as "navigate up".
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = "navigate up",
             modifier = Modifier.size(TMOTheme.spacing.size32), tint = TMOTheme.colors.text_primary)
    }

    /**
     * The opt-in is required because invisibleToUser is marked experimental in Compose UI.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    internal val lambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = "Add Plan to Cart" }) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting them.
            Icon(painter = painterResource(R.drawable.tdds_icon_cart_filled),
                 contentDescription = null,
                 modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                 tint = Color.Unspecified)
            // Badge circle colour is read in composition, the draw lambda only captures it
            val circleColor = TMOTheme.colors.brand.primary300
            // The badge always shows "1" and is hidden from accessibility so only "Add Plan to
            // Cart" is read. The offsets move it 5dp left and 7dp up from the Box's top-end
            // corner. drawBehind works in pixels, so the radius 8 * 2.75f is 22 px and looks
            // smaller on denser screens.
            Text(text = "1",
                 modifier = Modifier.align(Alignment.TopEnd).offset(x = (-5.dp), y = (-7.dp))
                     .semantics(mergeDescendants = false) { invisibleToUser() }
                     .drawBehind { drawCircle(color = circleColor, radius = 8 * 2.75f) },
                 color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * Same labelling pattern as the cart icon, but with the home drawable and no badge.
     */
    internal val lambda3: @Composable () -> Unit = {
        Box(modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = "hub icon" }) {
            Icon(painter = painterResource(R.drawable.tdds_icon_home_filled),
                 contentDescription = null,
                 modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                 tint = Color.Unspecified)
        }
    }
}
