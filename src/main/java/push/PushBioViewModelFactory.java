/*
 * Factory that ignores the requested class and always builds a PushBioAuthenticationViewModel from
 * the stored activity, service, extras, session token and fallback flag.
 */
package push;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel;

import java.util.Map;

public final class PushBioViewModelFactory implements ViewModelProvider.Factory {
   public final Activity activity;
   public final Map<String, String> extras;
   public final boolean fallbackEnabled;
   public final BioPushService repository;
   public final String sessionToken;

   public PushBioViewModelFactory(FragmentActivity activity, BioPushService repository, Map extras, String sessionToken, boolean fallbackEnabled) {
      this.activity = activity;
      this.repository = repository;
      // The caller's map is kept by reference, not copied.
      this.extras = extras;
      this.sessionToken = sessionToken;
      this.fallbackEnabled = fallbackEnabled;
   }

   @Override
   @NonNull
   public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // The cast to T is unchecked, so asking for another ViewModel class fails with
      // ClassCastException only where the caller uses the result.
      return (T) new PushBioAuthenticationViewModel(this.activity, this.repository, this.extras, this.sessionToken, this.fallbackEnabled);
   }
}
