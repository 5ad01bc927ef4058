/*
 * Declares the Room queries over logs_table: insert one record, read all rows or only active ones
 * (stateInt=1), optionally for one loggerId and capped by a limit, count rows, mark rows inactive
 * by id, and delete rows by state, loggerId, id list or oldest-first count. Active reads sort by
 * ascending id, so a capped read returns the lowest ids first. Passing the ids from such a batch
 * to makeLogsInactive or deleteLogsWithIds acts on exactly those rows.
 */
package com.valsaro.logrecorder.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LogsDao {

    @Insert
    fun addLog(logData: LogsData)

    @Query("SELECT * FROM logs_table")
    fun getAllLogs(): MutableList<LogsData>

    @Query("SELECT * FROM logs_table WHERE loggerId=:loggerId ORDER BY id ASC")
    fun getAllLogsForLoggerInstance(loggerId: String): MutableList<LogsData>?

    @Query("SELECT * FROM logs_table WHERE stateInt=1 ORDER BY id ASC")
    fun getAllActiveLogs(): MutableList<LogsData>

    @Query("SELECT * FROM logs_table WHERE loggerId=:loggerId AND stateInt=1 ORDER BY id ASC")
    fun getAllActiveLogsForLoggerInstance(loggerId: String): MutableList<LogsData>?


    @Query("SELECT * FROM logs_table WHERE stateInt=1 ORDER BY id ASC LIMIT :logLimit")
    fun getActiveLogs(logLimit: Long): MutableList<LogsData>?

    @Query("SELECT * FROM logs_table WHERE loggerId=:loggerId AND stateInt=1 ORDER BY id ASC LIMIT :logLimit")
    fun getActiveLogsForLoggerInstance(logLimit: Long, loggerId: String): MutableList<LogsData>?

    @Query("SELECT COUNT(*) FROM logs_table")
    fun getCountAllLogs(): Long

    /**
     * There is no ORDER BY here, unlike the active-log queries, so which rows the limit keeps is
     * left to SQLite.
     */
    @Query("SELECT * FROM logs_table LIMIT :logLimit")
    fun getAllLogs(logLimit: Long): MutableList<LogsData>

    @Query("SELECT * FROM logs_table WHERE loggerId=:loggerId LIMIT :logLimit")
    fun getLogsForLoggerInstance(logLimit: Long, loggerId: String): MutableList<LogsData>?

    @Query("DELETE FROM logs_table")
    fun deleteAllLogs()

    @Query("DELETE FROM logs_table WHERE loggerId=:loggerId")
    fun deleteAllLogsForLoggerInstance(loggerId: String)

    /**
     * Removes only rows marked inactive by makeLogsInactive or stored with state false; active
     * rows stay.
     */
    @Query("DELETE FROM logs_table WHERE stateInt=0")
    fun deleteAllInactiveLogs()

    @Query("DELETE FROM logs_table WHERE loggerId=:loggerId AND stateInt=0")
    fun deleteAllInactiveLogsForLoggerInstance(loggerId: String)

    // Deletes the oldest logs, up to the given count
    @Query("DELETE FROM logs_table WHERE id IN (SELECT id FROM logs_table ORDER BY id ASC LIMIT :idLimit)")
    fun deleteLogs(idLimit: Long)

    /**
     * Room binds one parameter per id in the list, and an empty list matches no rows.
     */
    @Query("DELETE FROM logs_table WHERE id IN (:logIds)")
    fun deleteLogsWithIds(logIds: MutableList<Int>)

    @Query("UPDATE logs_table SET stateInt=0 WHERE id IN(:logIds)")
    fun makeLogsInactive(logIds: MutableList<Int>)

}
