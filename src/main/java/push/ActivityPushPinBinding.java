/*
 * Binds a PIN entry screen. It maps 14 view slots, passes eleven of them to PinEntryLayoutBinding,
 * and keeps both progress bars here. Its only bound behavior shows both bars while the view
 * model's loading flag is true and hides them otherwise. Dirty bit 1 means loading changed, 2
 * means the view model was replaced, and 4 means a full invalidate. executeBindings observes
 * loading as local field 0, so later toggles come back through onFieldChange.
 */
package push;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.view.PinEditText;

public final class ActivityPushPinBinding extends PinEntryLayoutBinding {
   @Nullable
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   @NonNull
   public final ContentLoadingProgressBar firstProgressBar;
   public long mDirtyFlags;
   @NonNull
   public final ContentLoadingProgressBar secondProgressBar;

   static {
      VIEWS_WITH_IDS.put(R.id.tmo_image, 3);
      VIEWS_WITH_IDS.put(R.id.rootView, 4);
      VIEWS_WITH_IDS.put(R.id.verifyPin_btn, 5);
      VIEWS_WITH_IDS.put(R.id.cancelBtn, 6);
      VIEWS_WITH_IDS.put(R.id.user_icon, 7);
      VIEWS_WITH_IDS.put(R.id.pin_cancel_icon, 8);
      VIEWS_WITH_IDS.put(R.id.text_pin_info_title, 9);
      VIEWS_WITH_IDS.put(R.id.pin_description_text, 10);
      VIEWS_WITH_IDS.put(R.id.text_pin_info, 11);
      VIEWS_WITH_IDS.put(R.id.pin_layout, 12);
      VIEWS_WITH_IDS.put(R.id.user_pin, 13);
   }

   public ActivityPushPinBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 14, (ViewDataBinding.IncludedLayouts)null, VIEWS_WITH_IDS));
   }

   public ActivityPushPinBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Arguments follow the superclass parameter order, not slot order: the cancel button is slot
      // 6, the PIN input slot 13, the verify button slot 5.
      super((Object)component, view, (Button)bindings[6], (ImageView)bindings[8], (TextView)bindings[10], (TextInputLayout)bindings[12], (RelativeLayout)bindings[4], (TextView)bindings[11], (TextView)bindings[9], (ImageView)bindings[3], (ImageView)bindings[7], (PinEditText)bindings[13], (Button)bindings[5]);
      // All bits stay set until invalidateAll overwrites them with 4 and schedules the first pass.
      this.mDirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag((Object)null);
      this.firstProgressBar = (ContentLoadingProgressBar)bindings[1];
      this.firstProgressBar.setTag((Object)null);
      this.secondProgressBar = (ContentLoadingProgressBar)bindings[2];
      this.secondProgressBar.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshot and clear under the lock, so a change that arrives while views are being
         // updated sets fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      BioPushViewModel viewModel = this.viewModel;
      long changedFlags = dirtyFlags & 7L;
      int visibility = View.VISIBLE;
      if(changedFlags != 0L) {
         ObservableBoolean loading;
         if(viewModel != null) {
            loading = viewModel.loading;
         } else {
            loading = null;
         }

         // Registers loading as local field 0, or unregisters the previous observable when it is
         // null, so replacing the view model moves the observer.
         this.updateRegistration(0, loading);
         boolean isLoading;
         if(loading != null) {
            isLoading = loading.get();
         } else {
            isLoading = false;
         }

         if(changedFlags != 0L) {
            if(isLoading) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         // A null view model or a null loading field counts as not loading, so both bars end up
         // GONE.
         if(!isLoading) {
            visibility = View.GONE;
         }
      }

      // Views are touched only when bit 1, 2 or 4 was set.
      if((dirtyFlags & 7L) != 0L) {
         this.firstProgressBar.setVisibility(visibility);
         this.secondProgressBar.setVisibility(visibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the loading observable, is watched; fieldId 0 sets bit 1, and
      // returning true makes the framework schedule a rebind.
      if(localFieldId != 0) {
         return false;
      }

      ObservableBoolean loading = (ObservableBoolean)object;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      // Variable id 3 is the view model; other ids return false.
      if(3 == variableId) {
         this.setViewModel((BioPushViewModel)variable);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setViewModel(@Nullable BioPushViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 2 makes the next pass read loading again and register it again.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(3);
      super.requestRebind();
   }
}
