/*
 * Spacing scale in dp from 0 to 80, with B7A adding 48 dp between B7 and B8.
 */
package com.valsaro.core.ui.theme

import androidx.compose.ui.unit.dp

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
