/*
 * Room data access for worker rows: insert or replace by issue id, delete one or all, and read one
 * or all.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DeviceHelpWorkerDao {

    /**
     * With REPLACE, inserting a row whose issue_id already exists overwrites the stored state
     * machine; the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DeviceHelpWorker deviceHelpWorker);

    @Delete
    void delete(DeviceHelpWorker deviceHelpWorker);

    /**
     * Returns null when no row has that issue id.
     */
    @Query("SELECT * FROM devicehelpworker WHERE issue_id = :issueId LIMIT 1")
    DeviceHelpWorker get(String issueId);

    @Query("SELECT * FROM devicehelpworker")
    List<DeviceHelpWorker> getAll();

    @Query("DELETE FROM devicehelpworker")
    void deleteAll();
}
