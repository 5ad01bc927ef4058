/*
 * Abstract binding base that holds a layout's FrameLayout; it reserves no observable field slots
 * in ViewDataBinding.
 */
package push;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout frameLayout;

   public FrameLayoutBinding(Object bindingComponent, View view, FrameLayout frameLayout) {
      super(bindingComponent, view, 0);
      this.frameLayout = frameLayout;
   }
}
