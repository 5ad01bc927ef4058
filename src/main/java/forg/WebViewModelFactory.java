/*
 * Supplies ViewModelProvider with a WebViewModel built from the stored application and web view
 * client, whichever class is requested. A checked ASDKException from the constructor is printed
 * and rethrown inside a RuntimeException, since create cannot declare it.
 */
package forg;

import com.valsaro.ras.web.ASDKWebViewClient;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public final class WebViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final ASDKWebViewClient config;

    public WebViewModelFactory(Application application, ASDKWebViewClient config) {
        this.application = application;
        this.config = config;
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return (T) new WebViewModel( application, config);
        } catch (ASDKException e) {
            e.printStackTrace();
            throw new RuntimeException("Cannot create FP webViewModel ", e);
        }
    }
}
