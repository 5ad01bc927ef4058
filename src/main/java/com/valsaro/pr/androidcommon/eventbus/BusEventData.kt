package com.valsaro.pr.androidcommon.eventbus

/**
 * Marks a payload carried by a [BusEvent].
 */
interface BusEventData
