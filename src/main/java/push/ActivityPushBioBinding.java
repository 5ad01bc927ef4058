/*
 * Data binding for a layout with a single FrameLayout and no bound expressions, so a binding pass
 * only clears the dirty flags.
 */
package push;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityPushBioBinding extends FrameLayoutBinding {
   public long mDirtyFlags;

   public ActivityPushBioBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      // Maps one view slot with no included layouts and no id table; slot 0 is the FrameLayout
      // passed to the superclass.
      this(component, view, mapBindings(component, view, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
   }

   public ActivityPushBioBinding(DataBindingComponent component, View view, Object[] bindings) {
      super((Object)component, view, (FrameLayout)bindings[0]);
      // All bits stay set until invalidateAll replaces them with 2 and requests the first binding
      // pass.
      this.mDirtyFlags = -1L;
      this.frameLayout.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      boolean pending;
      synchronized(this) {
         pending = this.mDirtyFlags != 0L;
      }

      return pending;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The superclass reserves no observable slots, so field changes never mark this binding
      // dirty.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      // Only variable id 1 is accepted, and a value that is not a PushViewModel throws
      // ClassCastException; other ids return false.
      if(1 == variableId) {
         variable = (PushViewModel)variable;
      } else {
         handled = false;
      }

      return handled;
   }
}
