/*
 * Room converters storing a Date as epoch milliseconds and back; null stays null both ways.
 */
package com.valsaro.logrecorder.converters

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(dateLong: Long?): Date? = dateLong?.let { Date(it) }
}
