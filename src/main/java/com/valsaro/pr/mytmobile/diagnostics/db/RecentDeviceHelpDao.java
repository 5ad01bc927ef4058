/*
 * Declares the access operations on recentdevicehelp that RecentDeviceHelpDao_Impl implements: a
 * replace-on-conflict insert, a delete by primary key, a delete of all rows, a lookup by issue id,
 * and a full listing.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RecentDeviceHelpDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(RecentDeviceHelp session);

    @Delete
    void delete(RecentDeviceHelp session);

    @Query("DELETE FROM recentdevicehelp")
    void deleteAll();

    @Query("SELECT * FROM recentdevicehelp WHERE issue_id = :issueId LIMIT 1")
    RecentDeviceHelp get(String issueId);

    @Query("SELECT * FROM recentdevicehelp")
    List<RecentDeviceHelp> getAll();
}
