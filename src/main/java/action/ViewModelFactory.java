/*
 * Builds the actions WebView view model from an Application, an ASDKWebViewClient and a header
 * map, all captured at construction, for use with ViewModelProvider.
 */
package action;

import com.valsaro.ras.web.ASDKWebViewClient;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.NoSuchElementException;

/**
 * Creates the view model from the given application, repository and headers.
 */
public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ASDKWebViewClient dependencies;
    public final Application application;
    public final HashMap<String, String> headers;


    public ViewModelFactory(Application application, ASDKWebViewClient dependencies, HashMap<String, String> headers) {
        this.application = application;
        this.dependencies = dependencies;
        this.headers = headers;
    }

    @Override
    @NonNull
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        try {
            // modelClass is not consulted. Every call builds a ServerActionWebViewModel from the
            // same three stored values and casts it to T without a check.
            return (T) new ServerActionWebViewModel(application, dependencies, headers);
        } catch (Exception e) {
            e.printStackTrace();
            // Any construction failure is rethrown as a NoSuchElementException carrying the
            // original message, after its stack trace is printed.
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
