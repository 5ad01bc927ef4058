/*
 * Defines the Room row stored in logs_table: one recorded log entry with its package, logger
 * identity, level, tag, message, code location, a map of custom data and a date. The boolean state
 * is stored in the stateInt column, where true (1) means active, and the DAO queries filter on it.
 */
package com.valsaro.logrecorder.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * With autoGenerate, an id left at 0 makes Room assign a new key when the row is inserted.
 */
@Entity(tableName = "logs_table")
data class LogsData (
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0,
    @ColumnInfo(name = "packageName") val packageName: String?,
    @ColumnInfo(name = "loggerId") val loggerId: String?,
    @ColumnInfo(name = "loggerName") val loggerName: String?,
    @ColumnInfo(name = "logLevel") val logLevel: String?,
    @ColumnInfo(name = "tag") val tag: String?,
    @ColumnInfo(name = "message") val message: String?,
    @ColumnInfo(name = "fileName") val fileName: String?,
    @ColumnInfo(name = "functionName") val functionName: String?,
    @ColumnInfo(name = "lineNumber") val lineNumber: String?,
    @ColumnInfo(name = "stateInt") var state:Boolean = true,
    @ColumnInfo(name = "customLogData") var customLogData:Map<String, Any>,
    @ColumnInfo(name = "dateModified") val dateModified: Date?
)
