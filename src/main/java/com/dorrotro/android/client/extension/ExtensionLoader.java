/*
 * Builds the ordered list of extension processors: four built-in ones, then any classes named in
 * the customExtensions config array, each created reflectively with the stored context.
 * getInstance returns a lazily created singleton and loadExtensions caches its list on first call,
 * so later calls return that same list object.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;

import com.google.gson.JsonElement;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ExtensionLoader {
    public static ExtensionLoader instance = null;
    //final界定參考變量,不能改變指向修飾變量的意思
    public final Context context;
    /**
     * Null until the first loadExtensions call fills it.
     */
    public List<IExtensionProcessor> extensions = null;

    public ExtensionLoader(final Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept; contexts passed later are ignored.
     */
    public static ExtensionLoader getInstance(final Context context) {
        if (instance == null) {
            synchronized (ExtensionLoader.class) {
                if (instance == null) {
                    instance = new ExtensionLoader(context);
                }
            }
        }
        return instance;
    }

    public List<IExtensionProcessor> loadExtensions() {
        final String extensionLoaderTag = "ExtensionLoader";
        if (extensions == null) {
            extensions = new ArrayList<>();
            extensions.add( new SafetyNetHelper(context));
            extensions.add(new LocationTracker(context));
            extensions.add(new JailBreakRiskSignal(context));
            extensions.add(new WifiNameExtProc(context));

            JsonElement element = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customExtensions);
            if (element != null) {
                // Each entry must be a fully qualified class name implementing IExtensionProcessor
                // with a public constructor taking a Context.
                for (JsonElement e : element.getAsJsonArray()) {
                    String name = e.getAsString();
                    try {
                        Class<?> clazz = Class.forName(name);
                        Class<? extends IExtensionProcessor> processorClass = clazz.asSubclass(IExtensionProcessor.class);
                        Constructor<?> ctor = processorClass.getConstructor(Context.class);
                        IExtensionProcessor ep = (IExtensionProcessor) ctor.newInstance(context);
                        extensions.add(ep);
                    } catch (Exception ex) {
                        Logger.e(extensionLoaderTag, "Unable to load extension class :" + name, ex);
                    }
                }
            }
        }
        return extensions;
    }

}
