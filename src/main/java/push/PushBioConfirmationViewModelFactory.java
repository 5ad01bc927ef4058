/*
 * Factory that ignores the requested class and always builds a PushBioConfirmationViewModel from
 * the stored context, service, extras and session token.
 */
package push;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

import java.util.HashMap;
import java.util.Map;

public final class PushBioConfirmationViewModelFactory implements ViewModelProvider.Factory {
   public final Context context;
   public final Map<String, String> extras;
   public final BioPushService repository;
   public final String sessionToken;

   public PushBioConfirmationViewModelFactory(Context context, BioPushService repository, HashMap extras, String sessionToken) {
      this.context = context;
      this.repository = repository;
      // The caller's map is kept by reference, so later changes to it are seen by view models
      // created afterwards.
      this.extras = extras;
      this.sessionToken = sessionToken;
   }

   @Override
   @NonNull
   public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // The context must be an Activity; otherwise the cast throws ClassCastException when create
      // runs.
      return (T) new PushBioConfirmationViewModel((Activity)this.context, this.repository, this.extras, this.sessionToken);
   }
}
