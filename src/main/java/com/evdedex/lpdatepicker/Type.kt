/*
 * Chooses whether the picker returns a date range or a single date.
 */
package com.evdedex.lpdatepicker

enum class Type {
    RANGE,
    SINGLE
}
