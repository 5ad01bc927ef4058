package com.valsaro.pr.mytmobile.utils;

import androidx.annotation.NonNull;

/**
 * Debug toast helpers. Toast display is currently disabled.
 */
public final class TmoToast {

    /**
     * Requests a long debug toast.
     *
     * @param message -Accepts a {@link String} value.
     */
    public static void displayDebugLongToast(@NonNull final String message) {
        showToast(message, false);
    }

    /**
     * Requests a short debug toast.
     *
     * @param message -Accepts a {@link String} value.
     */
    public static void displayDebugShortToast(@NonNull final String message) {
        showToast(message, true);
    }

    /**
     * Toast display is disabled; this method does nothing.
     *
     * @param message -Accepts a {@link String} value.
     * @param flag    -When true, the short duration is requested.
     */
    public static void showToast(@NonNull final String message, final boolean flag) {
    }
}
