/*
 * Gives typed access to the views of one inflated layout through final fields, so callers do not
 * need their own findViewById calls. Callers either use an inflate overload, which builds the tree
 * from R.layout.fragment_inspector_orange_esim_confirmation and hands its root to bind, or call
 * bind directly on a tree they already hold. bind looks up 32 child ids in a fixed order and
 * either returns a fully populated instance or throws, so a binding it returns never has a null
 * field. The object keeps no other state, and getRoot returns the same root that bind received.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * Holds one reference per required view. Every field is final and set only by the constructor, so
 * the references stay tied to the tree they were found in for the life of the object.
 */
public final class FragmentInspectorOrangeEsimConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed as ConstraintLayout because bind casts the root to
   * that type before building the binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activationCodeLabel;

  @NonNull
  public final TextView activationCodeValue;

  /**
   * A ConstraintLayout Group is not a parent view. It applies visibility and elevation changes to
   * the views whose ids it references in the layout, and the other Group fields below work the
   * same way.
   */
  @NonNull
  public final Group bottomContainer;

  @NonNull
  public final TextView confirmationCodeLabel;

  @NonNull
  public final TextView confirmationCodeValue;

  /**
   * Unlike the Group fields, this is a real scrolling parent view that holds its children.
   */
  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView faqPageLinkLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final Group instructionsContainer;

  @NonNull
  public final TextView instructionsHeader;

  /**
   * The binding attaches no adapter to this list, so whatever fills it has to set one.
   */
  @NonNull
  public final RecyclerView instructionsSections;

  @NonNull
  public final Group manualActivationContainer;

  @NonNull
  public final TextView manualActivationDescriptionLabel;

  @NonNull
  public final TextView manualActivationLabel;

  @NonNull
  public final TextView needHelpLabel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qrActivationCodeLabel;

  @NonNull
  public final TextView qrActivationCodeValue;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final Group qrCodeContainer;

  @NonNull
  public final TextView qrConfirmationCodeLabel;

  @NonNull
  public final TextView qrConfirmationCodeValue;

  @NonNull
  public final TextView qrSmdpAddressLabel;

  @NonNull
  public final TextView qrSmdpValuesLabel;

  @NonNull
  public final TextView replyLabel;

  @NonNull
  public final TextView scanCodeDescriptionLabel;

  @NonNull
  public final TextView scanCodeLabel;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id without a cast failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView smdpAddressLabel;

  @NonNull
  public final TextView smdpValuesLabel;

  public FragmentInspectorOrangeEsimConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationCodeLabel, @NonNull TextView activationCodeValue,
      @NonNull Group bottomContainer, @NonNull TextView confirmationCodeLabel,
      @NonNull TextView confirmationCodeValue, @NonNull NestedScrollView contentContainer,
      @NonNull TextView description, @NonNull TextView faqPageLinkLabel, @NonNull TextView header,
      @NonNull Group instructionsContainer, @NonNull TextView instructionsHeader,
      @NonNull RecyclerView instructionsSections, @NonNull Group manualActivationContainer,
      @NonNull TextView manualActivationDescriptionLabel, @NonNull TextView manualActivationLabel,
      @NonNull TextView needHelpLabel, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar, @NonNull TextView qrActivationCodeLabel,
      @NonNull TextView qrActivationCodeValue, @NonNull ImageView qrCode,
      @NonNull Group qrCodeContainer, @NonNull TextView qrConfirmationCodeLabel,
      @NonNull TextView qrConfirmationCodeValue, @NonNull TextView qrSmdpAddressLabel,
      @NonNull TextView qrSmdpValuesLabel, @NonNull TextView replyLabel,
      @NonNull TextView scanCodeDescriptionLabel, @NonNull TextView scanCodeLabel,
      @NonNull View separator, @NonNull TextView smdpAddressLabel,
      @NonNull TextView smdpValuesLabel) {
    this.rootView = rootView;
    this.activationCodeLabel = activationCodeLabel;
    this.activationCodeValue = activationCodeValue;
    this.bottomContainer = bottomContainer;
    this.confirmationCodeLabel = confirmationCodeLabel;
    this.confirmationCodeValue = confirmationCodeValue;
    this.contentContainer = contentContainer;
    this.description = description;
    this.faqPageLinkLabel = faqPageLinkLabel;
    this.header = header;
    this.instructionsContainer = instructionsContainer;
    this.instructionsHeader = instructionsHeader;
    this.instructionsSections = instructionsSections;
    this.manualActivationContainer = manualActivationContainer;
    this.manualActivationDescriptionLabel = manualActivationDescriptionLabel;
    this.manualActivationLabel = manualActivationLabel;
    this.needHelpLabel = needHelpLabel;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.qrActivationCodeLabel = qrActivationCodeLabel;
    this.qrActivationCodeValue = qrActivationCodeValue;
    this.qrCode = qrCode;
    this.qrCodeContainer = qrCodeContainer;
    this.qrConfirmationCodeLabel = qrConfirmationCodeLabel;
    this.qrConfirmationCodeValue = qrConfirmationCodeValue;
    this.qrSmdpAddressLabel = qrSmdpAddressLabel;
    this.qrSmdpValuesLabel = qrSmdpValuesLabel;
    this.replyLabel = replyLabel;
    this.scanCodeDescriptionLabel = scanCodeDescriptionLabel;
    this.scanCodeLabel = scanCodeLabel;
    this.separator = separator;
    this.smdpAddressLabel = smdpAddressLabel;
    this.smdpValuesLabel = smdpValuesLabel;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root have no parent to turn them
   * into layout params, and the root is attached nowhere.
   */
  @NonNull
  public static FragmentInspectorOrangeEsimConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so the framework never attaches the root itself. A
   * non-null parent is still passed so the layout_ attributes on the root become layout params
   * suited to that parent type.
   */
  @NonNull
  public static FragmentInspectorOrangeEsimConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inspector_orange_esim_confirmation, parent, false);
    // Attaching here, rather than through the inflater, keeps root pointing at the layout root,
    // which is what bind needs. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding. Otherwise it throws
   * NullPointerException naming the first id it could not find.
   */
  @NonNull
  public static FragmentInspectorOrangeEsimConfirmationBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The return at the end of this labeled block is reached only when every lookup succeeds. Any
    // break jumps past it to the throw, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one is reported. For example, if separator and smdpValuesLabel
      // are both missing, the 29 lookups before separator succeed, separator fails, and
      // smdpValuesLabel is never tried.
      id = R.id.activationCodeLabel;
      // The type returned by findChildViewById is inferred from this declaration. A view of an
      // incompatible class under this id fails here with ClassCastException, not with the
      // NullPointerException below.
      TextView activationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeLabel == null) {
        break missingId;
      }

      id = R.id.activationCodeValue;
      TextView activationCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeValue == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      Group bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.confirmationCodeLabel;
      TextView confirmationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeLabel == null) {
        break missingId;
      }

      id = R.id.confirmationCodeValue;
      TextView confirmationCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeValue == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.faqPageLinkLabel;
      TextView faqPageLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (faqPageLinkLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instructionsContainer;
      Group instructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionsContainer == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.instructionsSections;
      RecyclerView instructionsSections = ViewBindings.findChildViewById(rootView, id);
      if (instructionsSections == null) {
        break missingId;
      }

      id = R.id.manualActivationContainer;
      Group manualActivationContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualActivationContainer == null) {
        break missingId;
      }

      id = R.id.manualActivationDescriptionLabel;
      TextView manualActivationDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (manualActivationDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.manualActivationLabel;
      TextView manualActivationLabel = ViewBindings.findChildViewById(rootView, id);
      if (manualActivationLabel == null) {
        break missingId;
      }

      id = R.id.needHelpLabel;
      TextView needHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (needHelpLabel == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qrActivationCodeLabel;
      TextView qrActivationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrActivationCodeLabel == null) {
        break missingId;
      }

      id = R.id.qrActivationCodeValue;
      TextView qrActivationCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (qrActivationCodeValue == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      Group qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrConfirmationCodeLabel;
      TextView qrConfirmationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrConfirmationCodeLabel == null) {
        break missingId;
      }

      id = R.id.qrConfirmationCodeValue;
      TextView qrConfirmationCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (qrConfirmationCodeValue == null) {
        break missingId;
      }

      id = R.id.qrSmdpAddressLabel;
      TextView qrSmdpAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrSmdpAddressLabel == null) {
        break missingId;
      }

      id = R.id.qrSmdpValuesLabel;
      TextView qrSmdpValuesLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrSmdpValuesLabel == null) {
        break missingId;
      }

      id = R.id.replyLabel;
      TextView replyLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyLabel == null) {
        break missingId;
      }

      id = R.id.scanCodeDescriptionLabel;
      TextView scanCodeDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.scanCodeLabel;
      TextView scanCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.smdpAddressLabel;
      TextView smdpAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (smdpAddressLabel == null) {
        break missingId;
      }

      id = R.id.smdpValuesLabel;
      TextView smdpValuesLabel = ViewBindings.findChildViewById(rootView, id);
      if (smdpValuesLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all 32 lookups. A root of another type
      // therefore fails with ClassCastException even when every child is present.
      return new FragmentInspectorOrangeEsimConfirmationBinding((ConstraintLayout) rootView,
          activationCodeLabel, activationCodeValue, bottomContainer, confirmationCodeLabel,
          confirmationCodeValue, contentContainer, description, faqPageLinkLabel, header,
          instructionsContainer, instructionsHeader, instructionsSections, manualActivationContainer,
          manualActivationDescriptionLabel, manualActivationLabel, needHelpLabel, primaryButton,
          progressBar, qrActivationCodeLabel, qrActivationCodeValue, qrCode, qrCodeContainer,
          qrConfirmationCodeLabel, qrConfirmationCodeValue, qrSmdpAddressLabel, qrSmdpValuesLabel,
          replyLabel, scanCodeDescriptionLabel, scanCodeLabel, separator, smdpAddressLabel,
          smdpValuesLabel);
    }
    // getResourceName turns the failed int id into its package:type/name form, for example
    // "com.valsaro.pr.mytmobile:id/qrCode", so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding has been constructed at this point, so the caller gets either a complete binding
    // or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
