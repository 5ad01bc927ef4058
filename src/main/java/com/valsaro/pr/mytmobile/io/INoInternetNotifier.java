/*
 * Callback run when a request is skipped because no internet access was found.
 */
package com.valsaro.pr.mytmobile.io;

public interface INoInternetNotifier {
    void onNoInternet();
}
