/*
 * Holds typed references to the six views of the error_banner layout and offers static factories
 * that either attach to an existing view tree (bind) or inflate the layout (inflate). The
 * non-deprecated factories fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.error_banner to ViewDataBinding's bind or
 * inflateInternal and cast the result to this type. The views come from a subclass constructor, so
 * each field is set once during construction.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.R;

public abstract class ErrorBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout a11yContainer;

  @NonNull
  public final AppCompatImageButton errorBannerClear;

  @NonNull
  public final ConstraintLayout errorBannerContainer;

  @NonNull
  public final TextView errorDialogMessage;

  @NonNull
  public final TextView errorDialogTitle;

  @NonNull
  public final ImageView warningLogo;

  /**
   * Called by the implementing subclass after it has mapped the view tree. The local field count
   * tells ViewDataBinding how many observables it tracks; the subclass passes zero.
   */
  public ErrorBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout a11yContainer, AppCompatImageButton errorBannerClear,
      ConstraintLayout errorBannerContainer, TextView errorDialogMessage,
      TextView errorDialogTitle, ImageView warningLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a11yContainer = a11yContainer;
    this.errorBannerClear = errorBannerClear;
    this.errorBannerContainer = errorBannerContainer;
    this.errorDialogMessage = errorDialogMessage;
    this.errorDialogTitle = errorDialogTitle;
    this.warningLogo = warningLogo;
  }

  public static ErrorBannerBinding bind(@NonNull View view) {
    // Uses the process-wide default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build. The cast assumes the view was
    // inflated from error_banner.
    return (ErrorBannerBinding)bind(component, view, R.layout.error_banner);
  }

  @NonNull
  public static ErrorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and unattached, and the caller is responsible
    // for adding it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ErrorBannerBinding)inflateInternal(inflater, R.layout.error_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ErrorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ErrorBannerBinding)inflateInternal(inflater, R.layout.error_banner, null, false, component);
  }
}
