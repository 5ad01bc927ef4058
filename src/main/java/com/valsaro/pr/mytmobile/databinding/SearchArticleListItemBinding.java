/*
 * Holds the views of one search-article row: an action button, description, image, title, category
 * name and divider. The inflate overloads build the row from its layout and delegate to bind,
 * which finds each child by id before constructing the object. A missing child stops construction
 * with a NullPointerException that names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchArticleListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button articleActionButton;

  @NonNull
  public final TextView articleDescription;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final View divider;

  public SearchArticleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button articleActionButton, @NonNull TextView articleDescription,
      @NonNull ImageView articleImage, @NonNull TextView articleTitle,
      @NonNull TextView categoryName, @NonNull View divider) {
    this.rootView = rootView;
    this.articleActionButton = articleActionButton;
    this.articleDescription = articleDescription;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.categoryName = categoryName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the row itself. When
    // attachToParent is true, addView attaches it afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.search_article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArticleListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each one records its id before the null check. After a
    // break, id names the first child not found under the root.
    missingId: {
      id = R.id.articleActionButton;
      Button articleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (articleActionButton == null) {
        break missingId;
      }

      id = R.id.articleDescription;
      TextView articleDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleDescription == null) {
        break missingId;
      }

      id = R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when every child was found.
      return new SearchArticleListItemBinding((ConstraintLayout) rootView, articleActionButton,
          articleDescription, articleImage, articleTitle, categoryName, divider);
    }
    // id still holds the value from the failed lookup, and getResourceName converts it into a
    // readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
