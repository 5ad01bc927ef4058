/*
 * Holds static helpers for an SDK's Android side. deleteCache hands the app's cache directory to
 * deleteFileTree, which deletes it depth first and also runs the package manager clear command for
 * the app's package at each directory it visits. checkRebellionUser reads a status code from a
 * login response and, when it is "203", opens the response's redirect URI in a viewer with the
 * phone number and user id appended. The methods share no state, and each needs a live Context
 * from the caller.
 */
package com.valsaro.nalactivitysdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.UserInput;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.File;

/**
 * Class to handle android utils.
 */

public class AndroidUtils {

    /**
     * Delete cached files.
     *
     * @param target
     *      file to be deleted.
     *
     * @return
     *      true if file is deleted successfully.
     */
    public static boolean deleteFileTree(File target, Context context) {
        // Children are deleted before their directory, since File.delete fails on a non-empty
        // directory; the first child that fails stops the walk and returns false, leaving later
        // siblings in place.
        if (target != null && target.isDirectory()) {
            String[] children = target.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFileTree(new File(target, children[i]), context);
                if (!success) {
                    return false;
                }
            }
            // Clears the package's data through the package manager
            try {
                // Runs once for each directory in the tree, after its children are gone; an
                // exception while starting the command is only logged, so the directory delete
                // below still happens.
                String packageName = context.getPackageName();
                Runtime.getRuntime().exec("pm clear " + packageName);
            } catch (Exception e) {
                AsdkLog.e(e);
            }
            return target.delete();
        } else if (target != null && target.isFile()) {
            return target.delete();
        }
        // Reached for a null target or a path that is neither a directory nor a file, such as one
        // that does not exist.
        return false;
    }

    /**
     * This method is used to dispose rejected rebel customer by opening the redirect URI
     *
     * @param accessTokenResponse AccessTokenResponse Object
     * @param authCodeResponse AuthCodeResponse Object
     * @param msisdn MSISDN to be passed if not present in response object
     */
    @Keep
    public static void checkRebellionUser(AccessTokenResponse accessTokenResponse, AuthCodeResponse authCodeResponse,
                                           String msisdn, Context context) {

        UserInput userInput = null;
        String userId = null;
        String redirectUrl = null;
        Intent in;

        AuthCode authCode = null;

        // The access token response is checked first: when it is non-null, its AuthCode is used
        // even if that is null, and the auth code response is not consulted.
        if (accessTokenResponse != null) {
            authCode = accessTokenResponse.getAuthCode();
        } else if (authCodeResponse != null) {
            authCode = authCodeResponse.getAuthCode();
        } else {
            AsdkLog.d("Login accessToken/authCode response is null");
        }

        // The status is compared as text, so only the exact string "203" triggers the redirect;
        // otherwise the AccessToken inside the access token response gets the same check below.
        if ((authCode != null) && (authCode.getStatusCode() != null) &&
                authCode.getStatusCode().equals("203")) {

            userInput = authCode.getUserInput();
            userId = authCode.getUuid();
            redirectUrl = authCode.getRedirectUri();

            if (redirectUrl == null) {
                return;
            }
            if (userInput != null) {
                // Parameters are joined with "&", so the redirect URI should already carry a
                // query: for "r?a=1", msisdn "555" and user "u1" the result is
                // "r?a=1&msisdn=555&userId=u1"; the response's own MSISDN wins over the argument.
                redirectUrl = redirectUrl + "&msisdn=" +
                        userInput.getMsisdn() + "&userId=" + userId;
            } else {
                redirectUrl = redirectUrl + "&msisdn=" +
                        msisdn + "&userId=" + userId;
            }
            in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(redirectUrl));
            // Starting an activity from a Context that is not an Activity requires a new task.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } else if ((accessTokenResponse != null) &&
                (accessTokenResponse.getAccessToken() != null) &&
                (accessTokenResponse.getAccessToken().getStatusCode() != null) &&
                accessTokenResponse.getAccessToken().getStatusCode().equals("203")) {
            AccessToken accessToken = accessTokenResponse.getAccessToken();
            userInput = accessToken.getUserInput();
            userId = accessToken.getUuid();
            redirectUrl = accessToken.getRedirectUri();
            if (redirectUrl == null) {
                return;
            }
            if (userInput != null) {
                redirectUrl = redirectUrl + "&msisdn=" +
                        userInput.getMsisdn() + "&userId=" + userId;
            } else {
               redirectUrl = redirectUrl + "&msisdn=" +
                       msisdn + "&userId=" + userId;
            }
            in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(redirectUrl));
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        }
    }

    /**
     * Delete cache files.
     */
    @Keep
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // The boolean result is dropped and any exception is logged, so callers get no signal
            // of partial deletion.
            deleteFileTree(dir, context);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

}
