/*
 * Ties the row layout search_sellable_list_item to typed references for its twenty child views
 * plus its ConstraintLayout root. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated row to bind. Both routes end in bind, which looks up every
 * child by id and only then calls the constructor. The result holds final references that are
 * never reassigned, so one instance stays tied to one row view for its life. A row missing any
 * listed id fails with a NullPointerException naming that id, rather than yielding a partly filled
 * object.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchSellableListItemBinding implements ViewBinding {
  /**
   * Root of the inflated row; getRoot returns this same object, so callers that attach the row use
   * this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView additionalSwatchesText;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView categoryName;

  /**
   * The four swatch images, each paired with an outline image, are held as separate fields rather
   * than an array, so code that fills a varying number of swatches has to address each pair by
   * name.
   */
  @NonNull
  public final ImageView colorSwatch1;

  @NonNull
  public final ImageView colorSwatch1Outline;

  @NonNull
  public final ImageView colorSwatch2;

  @NonNull
  public final ImageView colorSwatch2Outline;

  @NonNull
  public final ImageView colorSwatch3;

  @NonNull
  public final ImageView colorSwatch3Outline;

  @NonNull
  public final ImageView colorSwatch4;

  @NonNull
  public final ImageView colorSwatch4Outline;

  /**
   * A ConstraintLayout found by id inside the row, distinct from the root layout; bind requires it
   * like any other child.
   */
  @NonNull
  public final ConstraintLayout colorSwatches;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView ratingNumber;

  /**
   * A Guideline only positions other views and draws nothing, yet bind still requires it like the
   * visible children.
   */
  @NonNull
  public final Guideline verticalGuide;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one was
   * found, so direct callers take on that duty themselves.
   */
  public SearchSellableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView additionalSwatchesText,
      @NonNull TextView brandName, @NonNull TextView categoryName, @NonNull ImageView colorSwatch1,
      @NonNull ImageView colorSwatch1Outline, @NonNull ImageView colorSwatch2,
      @NonNull ImageView colorSwatch2Outline, @NonNull ImageView colorSwatch3,
      @NonNull ImageView colorSwatch3Outline, @NonNull ImageView colorSwatch4,
      @NonNull ImageView colorSwatch4Outline, @NonNull ConstraintLayout colorSwatches,
      @NonNull View divider, @NonNull ImageView itemImage, @NonNull TextView modelName,
      @NonNull TextView price, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView ratingNumber, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.additionalSwatchesText = additionalSwatchesText;
    this.brandName = brandName;
    this.categoryName = categoryName;
    this.colorSwatch1 = colorSwatch1;
    this.colorSwatch1Outline = colorSwatch1Outline;
    this.colorSwatch2 = colorSwatch2;
    this.colorSwatch2Outline = colorSwatch2Outline;
    this.colorSwatch3 = colorSwatch3;
    this.colorSwatch3Outline = colorSwatch3Outline;
    this.colorSwatch4 = colorSwatch4;
    this.colorSwatch4Outline = colorSwatch4Outline;
    this.colorSwatches = colorSwatches;
    this.divider = divider;
    this.itemImage = itemImage;
    this.modelName = modelName;
    this.price = price;
    this.ratingBar = ratingBar;
    this.ratingNumber = ratingNumber;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no parent layout params and is left detached for the
   * caller to add.
   */
  @NonNull
  public static SearchSellableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSellableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent still supplies layout params for
    // the root. Attaching is done separately below, so this method returns the row itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.search_sellable_list_item, parent, false);
    // When attaching, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSellableListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still holds the id
    // that was not found.
    int id;
    // Labeled block that serves as the single exit for every failed lookup; the success path
    // returns from inside, so the code after the block runs only after a break.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById returns null when no descendant has this id. The checks run in a fixed
      // order, so if both actionButton and price were absent, the error would name actionButton,
      // the first one checked.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.additionalSwatchesText;
      TextView additionalSwatchesText = ViewBindings.findChildViewById(rootView, id);
      if (additionalSwatchesText == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.colorSwatch1;
      ImageView colorSwatch1 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch1 == null) {
        break missingId;
      }

      id = R.id.colorSwatch1Outline;
      ImageView colorSwatch1Outline = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch1Outline == null) {
        break missingId;
      }

      id = R.id.colorSwatch2;
      ImageView colorSwatch2 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch2 == null) {
        break missingId;
      }

      id = R.id.colorSwatch2Outline;
      ImageView colorSwatch2Outline = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch2Outline == null) {
        break missingId;
      }

      id = R.id.colorSwatch3;
      ImageView colorSwatch3 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch3 == null) {
        break missingId;
      }

      id = R.id.colorSwatch3Outline;
      ImageView colorSwatch3Outline = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch3Outline == null) {
        break missingId;
      }

      id = R.id.colorSwatch4;
      ImageView colorSwatch4 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch4 == null) {
        break missingId;
      }

      id = R.id.colorSwatch4Outline;
      ImageView colorSwatch4Outline = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch4Outline == null) {
        break missingId;
      }

      id = R.id.colorSwatches;
      ConstraintLayout colorSwatches = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatches == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.modelName;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingNumber;
      TextView ratingNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingNumber == null) {
        break missingId;
      }

      id = R.id.verticalGuide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // The cast needs the row's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all ids have been found.
      return new SearchSellableListItemBinding((ConstraintLayout) rootView, actionButton,
          additionalSwatchesText, brandName, categoryName, colorSwatch1, colorSwatch1Outline,
          colorSwatch2, colorSwatch2Outline, colorSwatch3, colorSwatch3Outline, colorSwatch4,
          colorSwatch4Outline, colorSwatches, divider, itemImage, modelName, price, ratingBar,
          ratingNumber, verticalGuide);
    }
    // getResourceName turns the numeric id into its full resource name, which keeps the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A row lacking only the price view, for example, gets a message ending in the full resource
    // name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
