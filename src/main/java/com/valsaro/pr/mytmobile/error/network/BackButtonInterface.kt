/*
 * Lets a host receive the fragment that gets first chance at back presses.
 */
package com.valsaro.pr.mytmobile.error.network

interface BackButtonInterface {
    fun setBackButtonHandler(fragment: TMobileErrorFragment?)
}
