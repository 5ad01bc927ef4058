/*
 * Computes an Android FacetID by hashing the first signing certificate of a package. The result is
 * "android:apk-key-hash:" followed by an unpadded Base64 digest, or null when no signature can be
 * read or hashed.
 */
package com.dorrotro.android.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helper class that computes the FacetID of an Android package.
 */
public class Utils {
    public enum Algorithm {
        SHA1, SHA256
    }

    public static final String TAG = "Utils";

    @SuppressLint("PackageManagerGetSignatures")
    public static String computeFacetID(Context context, String packageName, Algorithm algorithm) {
        // A null package name means the calling app's own package.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        PackageManager packageManager = context.getPackageManager();
        // SHA1 uses the standard alphabet, and SHA256 the URL-safe one with - and _; both omit
        // newlines and = padding, so a 32-byte SHA256 digest becomes 43 characters.
        int base64Flags = algorithm.equals(Algorithm.SHA1) ? Base64.NO_WRAP|Base64.NO_PADDING : Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures.length == 0)
                return null;
            MessageDigest md = MessageDigest.getInstance(algorithm.name());
            // Only the first signature is hashed, even if the package has several.
            byte[] certBytes = packageInfo.signatures[0].toByteArray();
            md.update(certBytes);
            String hash = Base64.encodeToString(md.digest(), base64Flags);
            return "android:apk-key-hash:" + hash;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Logger.e(TAG, "Failed to generate FacetID for " + context.getPackageName(), e);
        }
        // Reached after a missing package or an unavailable digest algorithm, which is logged
        // rather than thrown.
        return null;
    }
}
