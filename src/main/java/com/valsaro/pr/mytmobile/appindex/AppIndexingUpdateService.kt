/*
 * Runs app index setup off the main thread: enqueueWork hands the intent to JobIntentService under
 * one fixed job ID, and onHandleWork then gets AppIndexManager from Koin and calls setupIndexes.
 */
package com.valsaro.pr.mytmobile.appindex

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.android.ext.android.inject

class AppIndexingUpdateService : JobIntentService() {

    companion object {
        private const val UNIQUE_JOB_ID = 777777;

        fun enqueueWork(context: Context, intent: Intent) {
            TmoLog.d("<AppIndexing> enqueueing work")
            enqueueWork(context, AppIndexingUpdateService::class.java, UNIQUE_JOB_ID, intent);
        }
    }

    override fun onHandleWork(intent: Intent) {
        TmoLog.d("<AppIndexing> setting up app indexes")
        // The Koin delegate resolves the manager lazily, on first use below.
        val appIndexManager : AppIndexManager by inject()
        appIndexManager.setupIndexes()
    }
}
