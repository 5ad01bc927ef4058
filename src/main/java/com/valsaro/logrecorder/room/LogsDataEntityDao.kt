/*
 * Reads, flags and deletes rows of logs_master_table. Every read sorts by ascending id, so a LIMIT
 * takes the oldest rows first. Filters narrow rows by the isActiveLog flag, by loggerId, or both.
 * Rows leave the active set through makeLogsInactive and stay stored until a delete query removes
 * them by count, id list, logger or inactive state.
 */
package com.valsaro.logrecorder.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsaro.logrecorder.services.dabsplunk.LogEvent

/**
 * [LogsDataEntityDao] is an interface that contains SQLite code for each Database Method
 */
@Dao
interface LogsDataEntityDao {

    @Query("SELECT * FROM logs_master_table ORDER BY id ASC")
    fun getAllLogs(): List<LogsDataEntity>

    /**
     * A negative limit makes SQLite return every row.
     */
    @Query("SELECT * FROM logs_master_table ORDER BY id ASC LIMIT :limit")
    fun getAllLogs(limit: Long): List<LogsDataEntity>

    /**
     * Counts all rows, active and inactive alike.
     */
    @Query("SELECT COUNT(id) FROM logs_master_table ORDER BY id ASC")
    fun getCountAllLogs(): Long

    @Query("SELECT * FROM logs_master_table WHERE isActiveLog == 1 ORDER BY id ASC")
    fun getAllActiveLogs(): List<LogsDataEntity>

    @Query("SELECT * FROM logs_master_table WHERE isActiveLog == 1 ORDER BY id ASC LIMIT :count")
    fun getActiveLogs(count: Long) : List<LogsDataEntity>

    /**
     * Only the event column is read, for the oldest count active rows.
     */
    @Query("SELECT event FROM logs_master_table WHERE isActiveLog == 1 ORDER BY id ASC LIMIT :count")
    fun getActiveLogMessages(count: Long) : List<LogEvent>


    @Query("SELECT * FROM logs_master_table WHERE loggerId == :loggerId ORDER BY id ASC")
    fun getAllLogsForLoggerInstance(loggerId: String): List<LogsDataEntity>

    @Query("SELECT * FROM logs_master_table WHERE loggerId == :loggerId ORDER BY id ASC LIMIT :count")
    fun getLogsForLoggerInstance(count: Long, loggerId : String) : List<LogsDataEntity>

    @Query("SELECT * FROM logs_master_table WHERE isActiveLog == 1 AND loggerId == :loggerId ORDER BY id ASC LIMIT :count")
    fun getActiveLogsForLoggerInstance(count: Long, loggerId : String) : List<LogsDataEntity>

    @Query("SELECT * FROM logs_master_table WHERE isActiveLog == 1 AND loggerId == :loggerId ORDER BY id ASC")
    fun getAllActiveLogsForLoggerInstance(loggerId : String) : List<LogsDataEntity>


    /**
     * REPLACE overwrites a row whose id already exists; an entity left at id 0 is inserted as a
     * new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLog(log: LogsDataEntity?)

    @Query("SELECT event FROM logs_master_table ORDER BY id ASC LIMIT :count")
    fun getLogMessages(count: Long): List<LogEvent>



    /**
     * Removes the count oldest rows whatever their state; with ids 3, 4 and 7 and count 2, rows 3
     * and 4 go.
     */
    @Query("DELETE FROM logs_master_table WHERE id in (SELECT id from logs_master_table ORDER BY id ASC LIMIT :count)")
    fun deleteLogs(count: Long)

    @Query("DELETE FROM logs_master_table")
    fun deleteAllLogs()

    @Query("DELETE FROM logs_master_table WHERE isActiveLog == 0")
    fun deleteAllInactiveLogs()

    @Query("DELETE FROM logs_master_table WHERE loggerId == :loggerId")
    fun deleteAllLogsForLoggerInstance(loggerId: String)

    @Query("DELETE FROM logs_master_table WHERE loggerId == :loggerId AND isActiveLog == 0")
    fun deleteAllInactiveLogsForLoggerInstance(loggerId: String)

    /**
     * Ids with no matching row are skipped.
     */
    @Query("DELETE FROM logs_master_table WHERE id in (:logIds)")
    fun deleteLogsWithIds(logIds: List<Int>)

    /**
     * Flagged rows drop out of every isActiveLog == 1 query but stay stored until
     * deleteAllInactiveLogs or deleteAllInactiveLogsForLoggerInstance removes them.
     */
    @Query("UPDATE logs_master_table SET isActiveLog = 0 WHERE id in (:logIds)")
    fun makeLogsInactive(logIds: List<Int>)

}
