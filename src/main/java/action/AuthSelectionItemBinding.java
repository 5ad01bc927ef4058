/*
 * Declares the data-binding contract for the auth_selection_item layout: three bindable variables
 * (the item, its click listener and its selected state) with abstract setters. The static inflate
 * goes through the default binding component and casts the result to this type. The subclass
 * performs the actual view updates.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.actions.R;
import com.valsaro.actions.domain.model.AuthSelectionItem;

public abstract class AuthSelectionItemBinding extends ViewDataBinding {
  /**
   * Bindable fields hold the last values handed to the setters, and the subclass reads them when
   * it rebinds.
   */
  @Bindable
  public AuthSelectionItem mAuthItem;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public Boolean mSelected;

  public AuthSelectionItemBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  /**
   * Each setter stores its value and lets the subclass schedule a rebind; views do not change at
   * once.
   */
  public abstract void setAuthItem(@Nullable AuthSelectionItem authItem);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static AuthSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // Inflates without attaching to root, so the caller adds the view, for example a RecyclerView
    // adapter.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (AuthSelectionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.auth_selection_item, root, false,
        component);
  }
}
