/*
 * Negates an integer offset, e.g. 300 becomes -300; Int.MIN_VALUE overflows back to itself.
 */
package com.valsaro.giffen.ui.nav

internal object SecondaryLineNestedGraphSecondarylineClosure7x1 : (Int) -> Int by { -it }
