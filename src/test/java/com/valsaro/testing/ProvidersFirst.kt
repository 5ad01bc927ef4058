package com.valsaro.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * What Android does before Application.onCreate and Robolectric doesn't (robolectric#8461): it
 * creates the content providers that the manifest declares, highest initOrder first, so that
 * FirebaseInitProvider, WorkManager's startup provider and the SDKs' providers are ready when the
 * app's onCreate runs. A test takes it with @Config(shadows = [ProvidersFirst::class]).
 */
@Implements(Application::class)
class ProvidersFirst : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }
}
