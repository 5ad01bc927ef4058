/*
 * Declares a Room database with a single EventReference table at schema version 2.
 * EventCollectorDatabase_Impl supplies the DAO accessor.
 */
package com.valsaro.pr.eventcollector;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;

@Database(entities = {EventReference.class}, version = 2, exportSchema = false)
public abstract class EventCollectorDatabase extends RoomDatabase {

    public abstract EventDao getEventDao();
}
