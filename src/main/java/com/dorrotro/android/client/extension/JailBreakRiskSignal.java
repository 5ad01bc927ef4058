package com.dorrotro.android.client.extension;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.io.File;
import java.util.HashMap;

public class JailBreakRiskSignal implements IExtensionProcessor {
    // The extension ID of the jail-break risk signal.
    private static final String EXTENSION_ID = "dorrotro.uaf.jailbreak";

    // Parameters set by the jailbreak detection methods.
    public static JailBreakParams params;

    // Flag to send the extension back to the server.
    public boolean reportPending = false;

    // Context used to read the extension configuration.
    public final Context context;


    /**
     * Adds the result only if start ran the check for this request, then clears the flag so it is
     * sent once.
     */
    @Override
    public void finish(IExtensionList invocationExtensionList, HashMap<ExtProcParamKey, String> params) {
        // If we calculated the jail-break risk signal, it should be added to the invocation's extension list.
        if (this.reportPending) {
            final Gson gson = new Gson();
            // params is static, so every instance shares, and serializes, the most recently
            // computed result.
            final String jsonParams = gson.toJson(JailBreakRiskSignal.params);
            invocationExtensionList.addExtension(JailBreakRiskSignal.EXTENSION_ID, jsonParams, false);
            this.reportPending = false;
        }
    }

    @Override
    public void start(IExtensionList invocationExtensionList, HashMap<ExtProcParamKey, String> params) {
        final IExtension jailBreakExt = invocationExtensionList.getExtension(JailBreakRiskSignal.EXTENSION_ID);
        final boolean containsJailBreakExt = jailBreakExt != null;

        final String operation = params.get(ExtProcParamKey.EXT_OP_TYPE);

        final AppSDKConfig.Key key = AppSDKConfig.Key.usePreloadedOnly;
        // always and accepted both run the check unconditionally; requested runs it only when the
        // request already carries the extension.
        final IExtensionProcessor.ExtensionMode mode = ExtensionConfigHelper.getConfigExtensionMode(context, "sendJailBreakRiskSignal", operation);
        switch (mode) {
            case always:
                break;
            case requested:
                if (!containsJailBreakExt) {
                    return;
                }
                break;
            case accepted:
                break;
            case never:
                return;
        }

        // Determine the device's jailbreak status.
        JailBreakRiskSignal.params.isJailbroken = getJailBreakStatus();

        // If there was already a jailbreak extension in this request, we need to replace it with our update jailbreak detection results.
        if (containsJailBreakExt) {
            // Removes the incoming extension so that finish adds exactly one, holding the locally
            // computed value.
            invocationExtensionList.removeExtension(JailBreakRiskSignal.EXTENSION_ID);
        }

        this.reportPending = true;
    }

    /**
     * Checks for emulator or test-keys builds and for the most common paths where su is located
     * @return true if any of them is found
     */
    private boolean getJailBreakStatus(){
        // Any emulator or test-keys build counts as jailbroken before the file system is checked.
        if (Build.MODEL.contains("Android SDK")        //emulator
                || Build.FINGERPRINT.contains("sdk_gphone")  //emulator
                || Build.DEVICE.contains("generic")          //emulator
                || ((Build.TAGS != null) && Build.TAGS.contains("test-keys"))) {

            return true;
        }

        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }

        final String[] paths = { "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su" };
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Class which holds the parameters used in the jail-break risk signal extension.
     */
    public static class JailBreakParams {
        // The status code of the jailbreak extension.
        @Expose
        public int status = 0;

        // Whether or not the current device is jailbroken.
        @Expose
        public boolean isJailbroken = false;
    }

    public JailBreakRiskSignal(final Context context){
        // Each construction replaces the shared static params, discarding earlier results.
        params = new JailBreakParams();
        this.context =  context;
    }

}
