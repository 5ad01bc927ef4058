/*
 * Declares the Room database holding the two device help tables and gives the app one lazily built
 * instance, stored in the file devicehelp.db under the application context.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valsaro.pr.mytmobile.TMobileApplication;

@Database(entities = {DeviceHelpWorker.class, RecentDeviceHelp.class}, version = 2)

public abstract class DeviceHelpDatabase extends RoomDatabase {

    public static DeviceHelpDatabase instance;

    abstract public DeviceHelpWorkerDao getDeviceHelpWorkerDao();
    abstract public RecentDeviceHelpDao getRecentDeviceHelpDao();

    // Builds the instance on the first call with destructive fallback: when the stored schema
    // version differs from 2 and no migration exists, Room drops and recreates the tables, and
    // saved rows are lost.
    public static DeviceHelpDatabase get() {
        if (instance == null) {
            instance = Room.databaseBuilder(TMobileApplication.tmoapp, DeviceHelpDatabase.class, "devicehelp.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return instance;
    }

}
