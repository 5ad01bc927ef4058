/*
 * Gives typed access to the views of the profile notification screen. A caller gets an instance
 * either from inflate, which builds the view tree from R.layout.fragment_profile_notification and
 * passes it to bind, or by calling bind on a tree it already has. bind looks up twenty-one child
 * views by id in a fixed order and throws on the first one that is absent, so an instance returned
 * by bind holds no null field. The view bind received becomes rootView, and getRoot returns it.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valsaro.pr.mytmobile.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class FragmentProfileNotificationBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind fills it by casting the view it was given, so bind throws
   * ClassCastException if that view is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView emailLinkPrivacyPolicy;

  /**
   * Group and Guideline are ConstraintLayout helper objects, but bind looks them up like any other
   * child. Setting a Group's visibility applies to every view it references.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupModalLink;

  @NonNull
  public final Group groupSwitchAlert;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final SwitchMaterial switchAlert;

  @NonNull
  public final TextView textAlertDescription;

  @NonNull
  public final TextView textAlertHeader;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textEmailEdit;

  @NonNull
  public final TextView textEmailHeader;

  @NonNull
  public final TextView textLinkPrivacyPolicy;

  @NonNull
  public final TextView textModalLink;

  @NonNull
  public final TextView textModalLinkHeader;

  @NonNull
  public final ProgressBar tmoSpinner;

  public FragmentProfileNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull TextView emailLinkPrivacyPolicy, @NonNull Group groupEmail,
      @NonNull Group groupModalLink, @NonNull Group groupSwitchAlert,
      @NonNull RelativeLayout layoutHeader, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull SwitchMaterial switchAlert,
      @NonNull TextView textAlertDescription, @NonNull TextView textAlertHeader,
      @NonNull TextView textDescription, @NonNull TextView textEmail,
      @NonNull TextView textEmailEdit, @NonNull TextView textEmailHeader,
      @NonNull TextView textLinkPrivacyPolicy, @NonNull TextView textModalLink,
      @NonNull TextView textModalLinkHeader, @NonNull ProgressBar tmoSpinner) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.emailLinkPrivacyPolicy = emailLinkPrivacyPolicy;
    this.groupEmail = groupEmail;
    this.groupModalLink = groupModalLink;
    this.groupSwitchAlert = groupSwitchAlert;
    this.layoutHeader = layoutHeader;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.switchAlert = switchAlert;
    this.textAlertDescription = textAlertDescription;
    this.textAlertHeader = textAlertHeader;
    this.textDescription = textDescription;
    this.textEmail = textEmail;
    this.textEmailEdit = textEmailEdit;
    this.textEmailHeader = textEmailHeader;
    this.textLinkPrivacyPolicy = textLinkPrivacyPolicy;
    this.textModalLink = textModalLink;
    this.textModalLinkHeader = textModalLinkHeader;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout
   * attributes from the XML are not applied.
   */
  @NonNull
  public static FragmentProfileNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // suit parent without adding it yet. Attaching is done by hand below so that root is always
    // the layout's own top view; inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_profile_notification, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * An instance is returned only if every lookup succeeds. The checks run in the order below and
   * stop at the first miss, so only that id is reported even when several views are absent.
   */
  @NonNull
  public static FragmentProfileNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider_one;
      // findChildViewById searches only beneath rootView, never rootView itself, and returns null
      // instead of throwing when nothing matches.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.email_link_privacy_policy;
      // The lookup is generic, so the cast to the declared type happens at this assignment; a view
      // with this id but of another type throws ClassCastException here.
      TextView emailLinkPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (emailLinkPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.group_email;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.group_modal_link;
      Group groupModalLink = ViewBindings.findChildViewById(rootView, id);
      if (groupModalLink == null) {
        break missingId;
      }

      id = R.id.group_switch_alert;
      // Group lookups go through the same null check as the visible views, so a layout without
      // this helper fails bind just as a missing TextView would.
      Group groupSwitchAlert = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitchAlert == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.switch_alert;
      // Declared as SwitchMaterial, so a plain switch carrying this id would fail the assignment
      // cast rather than return null.
      SwitchMaterial switchAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchAlert == null) {
        break missingId;
      }

      id = R.id.text_alert_description;
      TextView textAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAlertDescription == null) {
        break missingId;
      }

      id = R.id.text_alert_header;
      TextView textAlertHeader = ViewBindings.findChildViewById(rootView, id);
      if (textAlertHeader == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_email_edit;
      TextView textEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEmailEdit == null) {
        break missingId;
      }

      id = R.id.text_email_header;
      TextView textEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (textEmailHeader == null) {
        break missingId;
      }

      id = R.id.text_link_privacy_policy;
      TextView textLinkPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textLinkPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_modal_link;
      TextView textModalLink = ViewBindings.findChildViewById(rootView, id);
      if (textModalLink == null) {
        break missingId;
      }

      id = R.id.text_modal_link_header;
      TextView textModalLinkHeader = ViewBindings.findChildViewById(rootView, id);
      if (textModalLinkHeader == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups have returned views.
      return new FragmentProfileNotificationBinding((ConstraintLayout) rootView, dividerOne,
          dividerThree, dividerTwo, emailLinkPrivacyPolicy, groupEmail, groupModalLink,
          groupSwitchAlert, layoutHeader, leftGuideline, rightGuideline, switchAlert,
          textAlertDescription, textAlertHeader, textDescription, textEmail, textEmailEdit,
          textEmailHeader, textLinkPrivacyPolicy, textModalLink, textModalLinkHeader, tmoSpinner);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null. For
    // example, if divider_one is found but divider_three is not, the block is left right after id
    // = R.id.divider_three, so the message names divider_three and divider_two is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message identifies the id
    // even when ids with the same name exist in several packages.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
