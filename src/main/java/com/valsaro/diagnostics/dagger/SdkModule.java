/*
 * Dagger module that supplies the application Context, a ComponentsFramework and a DcfComponent,
 * each as a singleton. The framework is built once in the constructor and returned by
 * provideComponentsFramework, and provideDcfComponent wraps that same instance.
 */
package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * {@link SdkModule} creates all SDK dependencies.
 */

@Module
public class SdkModule {

    private Context context;
    private ComponentsFramework componentsFramework;

    public SdkModule(Context context) {
        this.context = context.getApplicationContext();
        componentsFramework = new ComponentsFramework();
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return context;
    }

    @Provides
    @Singleton
    public ComponentsFramework provideComponentsFramework() {
        return componentsFramework;
    }

    @Provides
    @Singleton
    public DcfComponent provideDcfComponent() {
        // Calls the module method directly rather than through Dagger, so the argument is the
        // field created in the constructor.
        return new DcfComponent(provideComponentsFramework());
    }
}
