/*
 * ViewModel with no state; ActivityPushBioBinding accepts it as variable 1.
 */
package push;

import androidx.lifecycle.ViewModel;

public final class PushViewModel extends ViewModel {
   public PushViewModel() {
   }
}
