/*
 * Negates the width, so 1080 becomes -1080, one full screen leftward.
 */
package com.valsaro.giffen.ui.nav

internal val InstructionSlideOffset33: (Int) -> Int = { -it }
