/*
 * Connects the Compose redaction overlay to the SDK when the app's content provider starts. When
 * the system attaches the provider, it first checks the manifest authority and the SDK version,
 * and throws IllegalStateException if either check fails. Only after both pass does it attach,
 * which runs onCreate. onCreate registers a supplier of RedactionComposeImpl with
 * RedactionRegistry. The provider serves no data: every query, insert, update and delete call is a
 * no-op.
 */
package io.quarara

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class QuararaComposeInitProvider : ContentProvider() {

    /**
     * Each read returns the RedactionComposeImpl singleton, so the registered supplier always
     * hands back that same object.
     */
    private val redactionImpl: RedactionOverlay
        get() = RedactionComposeImpl

    /**
     * Checks the provider authority and the SDK version before attaching.
     */
    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // Both checks run before super.attachInfo, so a bad authority or version mismatch throws
        // before onCreate can register anything.
        verifyAuthority(info)
        verifySdkVersion()
        super.attachInfo(context, info)
    }

    private fun verifySdkVersion() {
        // Reads the version name through reflection, so a missing or inaccessible field becomes an
        // IllegalStateException that carries the cause.
        val quararaSdkVersionName = try {
            val buildConfigClass = BuildConfig::class.java
            val sdkVersionNameField = buildConfigClass.getDeclaredField("QUARARA_VERSION_NAME")
            sdkVersionNameField.get(null) as String
        } catch (e1: IllegalAccessException) {
            throw IllegalStateException("Cannot load the main Quarara.io SDK", e1)
        } catch (e1: NoSuchFieldException) {
            throw IllegalStateException("Cannot load the main Quarara.io SDK", e1)
        }

        if (BuildConfig.QUARARA_VERSION_NAME != quararaSdkVersionName) {
            val errorMessage = String.format(
                "Found Quarara.io SDK v%s and Quarara.io Compose UI v%s. They must be the same version.",
                quararaSdkVersionName,
                BuildConfig.QUARARA_VERSION_NAME,
            )

            throw IllegalStateException(errorMessage)
        }
    }

    private fun verifyAuthority(info: ProviderInfo?) {
        // Rejects only an authority exactly equal to this literal; a null info or any other
        // authority passes.
        if ("io.quarara.cobrowseiocomposeinitprovider" == info?.authority) {
            throw IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.")
        }
    }

    override fun onCreate(): Boolean {
        // The registry receives a lambda, not the object itself, so RedactionComposeImpl is
        // resolved whenever the lambda is invoked.
        RedactionRegistry.register {
            redactionImpl
        }
        // Returning true reports to Android that the provider loaded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        return 0
    }
}
