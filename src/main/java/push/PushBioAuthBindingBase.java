package push;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel;

/**
 * Binding base for the bio push authentication fragment layout (push_bio_authentication_fragment),
 * with the view model and the icon, progress, check icon, message and title views it binds.
 */
public abstract class PushBioAuthBindingBase extends ViewDataBinding {
   @Bindable
   public PushBioAuthenticationViewModel viewModel;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final ProgressBar loadingView;
   @NonNull
   public final ImageView checkIconView;
   @NonNull
   public final TextView messageView;
   @NonNull
   public final TextView titleView;

   public PushBioAuthBindingBase(Object bindingComponent, View root, ImageView iconView, ProgressBar loadingView, ImageView checkIconView, TextView messageView, TextView titleView) {
      // The layout observes five LiveData fields of the view model, which the subclass registers.
      super(bindingComponent, root, 5);
      this.iconView = iconView;
      this.loadingView = loadingView;
      this.checkIconView = checkIconView;
      this.messageView = messageView;
      this.titleView = titleView;
   }

   public static PushBioAuthBindingBase bind(@NonNull View view) {
      // The view must be inflated from push_bio_authentication_fragment or the cast fails.
      return (PushBioAuthBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.push_bio_authentication_fragment);
   }

   /**
    * Implemented by the binding, which stores the model and schedules a rebind.
    */
   public abstract void setViewModel(@Nullable PushBioAuthenticationViewModel viewModel);
}
