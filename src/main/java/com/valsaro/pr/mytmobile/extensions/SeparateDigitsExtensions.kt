package com.valsaro.pr.mytmobile.extensions

/**
 * The characters with a space between each, so screen readers read a number digit by digit:
 * "1234" gives "1 2 3 4". Null or empty gives "".
 */
fun String?.separateDigits(): String = orEmpty().toCharArray().joinToString(" ")
