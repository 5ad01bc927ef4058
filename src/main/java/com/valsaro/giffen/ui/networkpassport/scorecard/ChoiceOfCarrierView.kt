package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * List item shown after the compare cards for the carriers the screen names: the carrier-choice
 * image, full width. It is decorative, so it has no content description.
 */
@Composable
fun ChoiceOfCarrier(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_scorecard_opensignal_p2),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB7, end = tmoSpaceB7, bottom = tmoSpaceB7),
        contentScale = ContentScale.FillWidth
    )
}
