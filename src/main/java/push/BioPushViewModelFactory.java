/*
 * Supplies BioPushViewModel instances to ViewModelProvider and hands each one the same context,
 * PushHandlerImpl and params map.
 */
package push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

/**
 * Creates {@link BioPushViewModel} instances backed by a {@link BioPushService}.
 */
public final class BioPushViewModelFactory implements ViewModelProvider.Factory {

    public final Context appContext;

    public final BioPushService pushService;

    public final Map<String, String> params;

    /**
     * Takes a PushHandlerImpl rather than any BioPushService, which the view model's cast to
     * PushHandlerImpl depends on.
     */
    public BioPushViewModelFactory(@NonNull final Context appContext,
                                   @NonNull final PushHandlerImpl pushHandlerImpl,
                                   @NonNull final Map params) {
        this.appContext = appContext;
        this.pushService = pushHandlerImpl;
        this.params = params;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted, so every call returns a BioPushViewModel. Each instance
        // receives the same params map, so defaults added by the first stay in the map.
        return (T) new BioPushViewModel(appContext, pushService, params);
    }
}
