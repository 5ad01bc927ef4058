/*
 * Signals an expired state as an IllegalStateException, with an empty message by default.
 */
package com.valsaro.giffen.data.util.exception

class ExpiredDatException(s: String = "") : IllegalStateException(s)
