/*
 * Keeps a launch count for each media session app package in its own ORMLite database from
 * MediaSessionAppsOrmDbHelper. The constructor opens the helper and the Dao once. After that, each
 * method logs a SQLException instead of throwing, so when the database fails a caller sees 0 or no
 * change. saveMediaSessionAppDetails writes a whole row, fetchMediaSessionApplicationLaunchCount
 * reads its count back, and updateMediaSessionApplicationLaunchCount changes the count in place.
 */
package com.valsaro.diagnostics.issueassist.mediasession.storage.mediaapps;

import android.content.Context;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionAppDbData;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

public class MediaSessionAppStorage {

    private Dao<MediaSessionAppDbData, ?> dao;

    private MediaSessionAppsOrmDbHelper mediaSessionAppsOrmDbHelper;

    public MediaSessionAppStorage(final Context context) {
        try {
            mediaSessionAppsOrmDbHelper =
                    OrmDbHelperBase.getInstance(context, MediaSessionAppsOrmDbHelper.class);
            dao = mediaSessionAppsOrmDbHelper.getDao(MediaSessionAppDbData.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Clear all data
     */
    public void clearAllData() {
        try {
            List<MediaSessionAppDbData> list = dao.queryForAll();
            // Skips the delete call when the table is already empty.
            if (list != null && list.size() > 0) {
                dao.delete(list);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Get application launched count detail from db
     *
     * @param packageName package name
     * @return count as int
     */
    public int fetchMediaSessionApplicationLaunchCount(final String packageName) {
        int applicationLaunchCount = 0;
        try {
            // Takes the first row whose packagename column equals the name, or null when none
            // does; no matching row and a query error both return 0.
            MediaSessionAppDbData appDbData = dao.queryBuilder()
                    .where()
                    .in("packagename", packageName)
                    .queryForFirst();
            if (appDbData != null) {
                applicationLaunchCount = appDbData.getApplicationLaunchCount();
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
        return applicationLaunchCount;
    }

    /**
     * Save application details to db
     *
     * @param mediaSessionAppDbData MediaSessionAppDbData db data
     */
    public void saveMediaSessionAppDetails(
            final MediaSessionAppDbData mediaSessionAppDbData) {
        try {
            // Inserts the row when its id is not stored yet, otherwise overwrites the stored row.
            dao.createOrUpdate(mediaSessionAppDbData);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Update application launched count detail to db
     *
     * @param packageName package name
     * @param count count as int
     */
    public void updateMediaSessionApplicationLaunchCount(final String packageName, final int count) {
        CloseableIterator<MediaSessionAppDbData> itr = null;
        try {
            // Walks every row instead of querying, so the name match can ignore case. For example,
            // a stored com.Example.Player row is updated for com.example.player, and every
            // matching row gets the same count.
            itr = dao.closeableIterator();
            while (itr.hasNext()) {
                MediaSessionAppDbData appDbData = itr.next();
                if (appDbData.getPackageName().equalsIgnoreCase(packageName)) {
                    appDbData.setApplicationLaunchCount(count);
                    dao.update(appDbData);
                }
            }
        } catch (SQLException e) {
            Timber.e(e);
        } catch (IllegalStateException e) {
            Timber.e(e);
        } finally {
            if (itr != null) {
                // Closing in finally releases the cursor even when the walk fails part way.
                itr.closeQuietly();
            }
        }
    }

}
