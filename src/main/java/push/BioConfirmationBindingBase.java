/*
 * Abstract data-binding base for the bio confirmation fragment layout. It holds two buttons, four
 * groups, two text views and a bindable view model. bind attaches a binding to a view that is
 * already inflated, and subclasses implement setViewModel to accept the
 * PushBioConfirmationViewModel.
 */
package push;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

public abstract class BioConfirmationBindingBase extends ViewDataBinding {
   @Bindable
   public PushBioConfirmationViewModel viewModel;
   @NonNull
   public final Button firstButton;
   @NonNull
   public final Group firstGroup;
   @NonNull
   public final Group secondGroup;
   @NonNull
   public final Group thirdGroup;
   @NonNull
   public final Group fourthGroup;
   @NonNull
   public final TextView firstTextView;
   @NonNull
   public final TextView secondTextView;
   @NonNull
   public final Button secondButton;

   public BioConfirmationBindingBase(Object bindingComponent, View root, Button firstButton, Group firstGroup, Group secondGroup, Group thirdGroup, Group fourthGroup, TextView firstTextView, TextView secondTextView, Button secondButton) {
      // Passes 3 as the number of observable local field slots a subclass may register.
      super(bindingComponent, root, 3);
      this.firstButton = firstButton;
      this.firstGroup = firstGroup;
      this.secondGroup = secondGroup;
      this.thirdGroup = thirdGroup;
      this.fourthGroup = fourthGroup;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.secondButton = secondButton;
   }

   public static BioConfirmationBindingBase bind(@NonNull View view) {
      // Uses the default binding component and this layout's id, then casts the result to this
      // base type.
      return (BioConfirmationBindingBase)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_push_bio_confirmation);
   }

   public abstract void setViewModel(@Nullable PushBioConfirmationViewModel viewModel);
}
