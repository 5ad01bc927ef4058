/*
 * Publishes the app's indexable entries to Firebase App Indexing and maps slice URIs back to those
 * entries. setupIndexes grants slice permissions and loads the app_links raw resource into
 * tmoappIndex when it is still empty. It then turns each entry that passes the sanity check into
 * an Indexable and sends the batch to Firebase. App-link user actions are registered only after
 * Firebase reports success. tmoappIndex is the state every later step reads, and failures during
 * setup are logged rather than rethrown.
 */
package com.valsaro.pr.mytmobile.appindex

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.appindex.AppIndexUtils.SLICE_URL
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.utils.JsonUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

class AppIndexManager : KoinComponent {
    /**
     * Holds the parsed app_links resource; getAppIndexableBasedOnSliceUri reads it as well.
     */
    var tmoappIndex: TmoAppIndex? = null

    private fun readTmoAppIndexablesJson() {
        try {
            tmoappIndex =
                getAppIndexObject(
                    JsonUtils.loadJSONFromAsset(
                        KoinStatic.appContext.resources, R.raw.app_links
                    )
                )
        } catch (e: Exception) {
            // On a read or parse failure tmoappIndex keeps its previous value, so setupIndexes may
            // then index nothing.
            TmoLog.e("<AppIndexing> Error retrieving app_links.json " + e.message)
        }
    }

    private fun setupAppLinkUserActions() {
        try {
            TmoLog.d("<AppIndexing> AppIndex user actions triggered ")
            // Only entries with a non-empty title and web link get a user action; an exception
            // skips the remaining entries and is only logged.
            tmoappIndex?.appIndexables?.forEach { indexable ->
                if (!indexable.title.isNullOrEmpty() && !indexable.web.isNullOrEmpty()) {
                    AppIndexUtils.appLinkUserAction(
                        indexable.title!!,
                        indexable.web!!
                    )
                }
            }
        } catch (e: Exception) {
            TmoLog.e("<AppIndexing> setupUserActions: " + e.message)
        }
    }

    @VisibleForTesting
    fun getAppIndexObject(jsonString: String): TmoAppIndex {
        // Throws on malformed JSON or a shape that does not match TmoAppIndex;
        // readTmoAppIndexablesJson catches it.
        return Json.decodeFromString<TmoAppIndex>(jsonString)
    }

    /**
     * retrieve the app indexable for a given slice uri
     * @param sliceUri @type[Uri]
     *
     * @return @type[AppIndexable] app indexable for the supplied slice uri, null when no match is found. */
    fun getAppIndexableBasedOnSliceUri(sliceUri: Uri): AppIndexable? {
        // Returns the first entry in list order whose slice URL equals the URI ignoring case, or
        // is a case-sensitive prefix of it. With ctaIds bill then billpay, a URI ending in billpay
        // matches bill.
        tmoappIndex?.appIndexables?.forEach { index ->
            if ((SLICE_URL + index.ctaId).equals(sliceUri.toString(), ignoreCase = true) || sliceUri.toString()
                    .startsWith(SLICE_URL + index.ctaId)
            ) {
                return index
            }
        }
        return null
    }

    /**
     * Setup app index
     *
     * @param appIndexable
     * @return Indexable object
     */
    @VisibleForTesting
    fun setupIndex(appIndexable: AppIndexable): Indexable? {
        // Entries that fail the sanity check give null and are left out of the Firebase batch.
        return if (appIndexable.isAppIndexableSane()) {
            TmoLog.d("<AppIndexing> AppIndex ($SLICE_URL${appIndexable.ctaId}, ${appIndexable.web})")
            val metadata = Indexable.Metadata.Builder().setSliceUri(
                android.net.Uri.parse(SLICE_URL + appIndexable.ctaId)
            )
            // Missing keywords become an empty vararg; name and description are set only when
            // title and subtitle are non-empty.
            val builder = Indexable.Builder()
                .setUrl(appIndexable.web!!)
                .setImage(appIndexable.image!!)
                .setKeywords(*(appIndexable.keywords?.toTypedArray() ?: emptyArray()))
                .setMetadata(metadata)
            if (appIndexable.title?.isNotEmpty() == true) builder.setName(appIndexable.title!!)
            if (appIndexable.subtitle?.isNotEmpty() == true) builder.setDescription(appIndexable.subtitle!!)
            builder.build()
        } else {
            TmoLog.d("<AppIndexing> AppIndex does not look sane $SLICE_URL$appIndexable")
            null
        }
    }

    /**
     * Setup app indexes
     */
    fun setupIndexes() {
        try {
            AppIndexUtils.grantSlicePermissions()
            // The resource is loaded only when nothing is cached, so repeat calls reuse the
            // earlier parse.
            if (tmoappIndex?.appIndexables.isNullOrEmpty()) readTmoAppIndexablesJson()
            val indexableObjects = mutableListOf<Indexable>()
            tmoappIndex?.appIndexables?.forEach { index ->
                setupIndex(index)?.let {
                    indexableObjects.add(it)
                }
            }

            // This is called even when no entry passed, which sends an empty batch.
            updateFirebase(indexableObjects.toTypedArray())
        } catch (e: Exception) {
            TmoLog.e("<AppIndexing> setupAppIndexes: " + e.message)
        }
    }

    @VisibleForTesting
    fun updateFirebase(indexables: Array<Indexable>) {
        val firebaseAppIndex = FirebaseAppIndex.getInstance(KoinStatic.appContext)
        // The update runs asynchronously, so this method returns before either listener fires.
        val task = firebaseAppIndex.update(*indexables)

        task.addOnSuccessListener {
            TmoLog.d("<AppIndexing> AppIndexes setup completed. ")
            // User actions depend on the index update succeeding; on failure they are not
            // registered.
            setupAppLinkUserActions()
        }

        task.addOnFailureListener { e ->
            TmoLog.e("<AppIndexing> AppIndexes setup failed: " + e.message, e)
        }
    }
}
