/*
 * Room row for one recorded log: where it came from, its level, tag and message, its call site, an
 * active flag, a free-form map and a modification date.
 */
package com.valsaro.logrecorder.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Leaving id at 0 lets Room assign a fresh key on insert.
 */
@Entity(tableName = "logs_master_table")
data class LogsDataEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val packageName: String?,
    val loggerId: String?,
    val loggerName: String?,
    val logLevel: String?,
    val tag: String?,
    val event: String?,
    val fileName: String?,
    val functionName: String?,
    val lineNumber: String?,
    // Stored as "isActiveLog"; the DAO queries filter on this column
    @ColumnInfo(name = "isActiveLog") var state: Boolean = true,
    var customLogData: Map<String, Any>,
    val dateModified: Date?
)
