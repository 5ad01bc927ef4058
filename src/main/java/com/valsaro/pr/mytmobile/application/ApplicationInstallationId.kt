package com.valsaro.pr.mytmobile.application

import androidx.annotation.VisibleForTesting

import com.google.firebase.installations.FirebaseInstallations
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.preferences.datastore.FirebaseDataStorePreferences
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences

import java.util.UUID

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.take

class ApplicationInstallationId(
    private val firebaseDataStorePreferences: FirebaseDataStorePreferences,
    private val appConfigPreferences: AppConfigPreferences = AppConfigPreferences()
) {

    /**
     * Starts as a random UUID per instance. It is kept and persisted only when Firebase returns no
     * id.
     */
    var appInstallationId: String = UUID.randomUUID().toString()
        private set

    @VisibleForTesting
    suspend fun getFirebaseInstallationId(): String {
        // Suspends until the Firebase task completes. The listener always resumes, with "" on
        // failure, so a task failure never surfaces here as an exception.
        return suspendCoroutine { continuation ->
            FirebaseInstallations.getInstance().id.addOnCompleteListener(FirebaseIdCompleteListener(continuation))
        }
    }

    /**
     * Workflow to set firebase, app installation ID as follow:
     * 1. Get and set firebase ID as app instance installation ID.
     * 2. Save the same in DataStore.
     * 3. If unable to get the firebase installation ID, save the default UUID in data store.
     */
    @VisibleForTesting
    suspend fun getInstallationIdFromFirebase() {

        getFirebaseInstallationId().let { firebaseInstallationId ->
            if (firebaseInstallationId.isNotEmpty()) {
                // Use the fetched FirebaseId as app installation UUID
                appInstallationId = firebaseInstallationId
                // Save firebaseInstallationId to data store preferences
                firebaseDataStorePreferences.setSavedInstallationId(firebaseInstallationId)
                TmoLog.d("<InstallationId> Updated the appInstallationId and saved firebaseInstallationId to dataStore preferences")
            } else {
                // The random UUID is saved so later launches reuse it instead of generating a new
                // one.
                TmoLog.d("<InstallationId> Unable to get firebaseInstallationId: saved created default UUID: $appInstallationId")
                firebaseDataStorePreferences.setSavedInstallationId(appInstallationId)
            }
        }
    }

    /**
     * fetches appInstallationID. If app version is updated, then use new appInstallationID
     * fetched from firebaseID and save in dataStore.
     * If not updated then check if dataStore has firebaseID and use that, if not fetch
     * the firebaseID and save in datastore.
     */
    suspend fun initInstallationID() {
        // After an app version update the stored id is ignored and fetched again from Firebase.
        if (appConfigPreferences.isAppVersionUpdated()) {
            getInstallationIdFromFirebase()
        } else {
            // take(1) reads only the currently stored value, so collect returns instead of
            // following later updates. An empty stored value means nothing was saved yet, so a
            // fetch runs.
            firebaseDataStorePreferences.savedInstallationId.take(1).collect {
                if (it.isNotEmpty()) {
                    appInstallationId = it
                    TmoLog.d("<InstallationId> Use saved InstallationId from DataStore: $it")
                } else {
                    getInstallationIdFromFirebase()
                }
            }
        }
    }
}
