/*
 * Returns the width unchanged, so 1080 stays 1080, one full screen rightward.
 */
package com.valsaro.giffen.ui.nav

internal val InstructionSlideOffset4: (Int) -> Int = { it }
