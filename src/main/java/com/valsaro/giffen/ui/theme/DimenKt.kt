/*
 * Fixed dp spacing constants; the B series grows from 0 to 80 dp, mostly in 4 or 8 dp steps.
 */
package com.valsaro.giffen.ui.theme

import androidx.compose.ui.unit.dp

//space
val tmoSpaceA1 = 1.dp
/**
 * Same value as tmoSpaceB1 (both 4 dp).
 */
val tmoSpaceA4 = 4.dp
val tmoSpaceB0 = 0.dp
val tmoSpaceB1 = 4.dp
val tmoSpaceB2 = 8.dp
val tmoSpaceB3 = 12.dp
val tmoSpaceB4 = 16.dp
val tmoSpaceB5 = 24.dp
val tmoSpaceB6 = 32.dp
val tmoSpaceB7 = 40.dp
val tmoSpaceB7A = 48.dp
val tmoSpaceB8 = 56.dp
val tmoSpaceB9 = 64.dp
val tmoSpaceB10 = 80.dp
