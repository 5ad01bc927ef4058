/*
 * Gives typed access to the fourteen views of the fragment_pa_delete_review layout, which is
 * rooted at a ScrollView and includes cancel and delete buttons. An instance comes either from
 * inflate, which builds the layout and passes its root to bind, or from bind on a view tree the
 * caller already has. bind checks thirteen child ids in alphabetical order and throws
 * NullPointerException naming the first one that is absent. As a result, a binding it returns
 * never holds a null view.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * CLass Representing the fragment_pa_delete_review xml layout.
 */
public final class FragmentPaDeleteReviewBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Barrier buttonsBarrier;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton deleteButton;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView ivArrowCollapsed;

    @NonNull
    public final ImageView ivArrowExpanded;

    @NonNull
    public final TextView reviewMessage;

    @NonNull
    public final TextView scheduleTitleText;

    /**
     * Typed as a plain View, so bind accepts any view class that carries the terms_divider id.
     */
    @NonNull
    public final View termsDivider;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final RelativeLayout termsTitleContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Assigns the views without checking them. bind is the path that guarantees none is null, so
     * any other caller takes on that duty.
     */
    public FragmentPaDeleteReviewBinding(@NonNull ScrollView rootView,
                                          @NonNull Barrier buttonsBarrier,
                                          @NonNull AppCompatButton cancelButton,
                                          @NonNull AppCompatButton deleteButton,
                                          @NonNull Guideline guidelineBegin,
                                          @NonNull Guideline guidelineEnd,
                                          @NonNull ImageView ivArrowCollapsed,
                                          @NonNull ImageView ivArrowExpanded,
                                          @NonNull TextView reviewMessage,
                                          @NonNull TextView scheduleTitleText,
                                          @NonNull View termsDivider,
                                          @NonNull TextView termsText,
                                          @NonNull RelativeLayout termsTitleContainer,
                                          @NonNull TextView titleText) {
        this.rootView = rootView;
        this.buttonsBarrier = buttonsBarrier;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.ivArrowCollapsed = ivArrowCollapsed;
        this.ivArrowExpanded = ivArrowExpanded;
        this.reviewMessage = reviewMessage;
        this.scheduleTitleText = scheduleTitleText;
        this.termsDivider = termsDivider;
        this.termsText = termsText;
        this.termsTitleContainer = termsTitleContainer;
        this.titleText = titleText;
    }

    /**
     * Returns the ScrollView itself, the same object that bind received and cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaDeleteReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, which leaves the caller to place the returned
        // root in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaDeleteReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the result the inflated ScrollView itself. With true, LayoutInflater
        // would return parent instead, and bind would then receive the container rather than the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_pa_delete_review, parent, false);
        // Attaches by hand after inflation; attachToParent true with a null parent fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaDeleteReviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block past the return and falls through to the throw
        // below. id is set before each lookup, so it names the view that failed.
        missingId:
        {
            id = R.id.buttons_barrier;
            // findChildViewById returns null for an id not found under rootView, and its result is
            // cast to the declared local type on assignment.
            Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (buttonsBarrier == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.guideline_begin;
            Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBegin == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.iv_arrow_collapsed;
            ImageView ivArrowCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowCollapsed == null) {
                break missingId;
            }

            id = R.id.iv_arrow_expanded;
            ImageView ivArrowExpanded = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowExpanded == null) {
                break missingId;
            }

            id = R.id.review_message;
            TextView reviewMessage = ViewBindings.findChildViewById(rootView, id);
            if (reviewMessage == null) {
                break missingId;
            }

            id = R.id.schedule_title_text;
            TextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTitleText == null) {
                break missingId;
            }

            id = R.id.terms_divider;
            // Any View is accepted here, so, unlike the other lookups, only the id can fail and
            // not the class.
            View termsDivider = ViewBindings.findChildViewById(rootView, id);
            if (termsDivider == null) {
                break missingId;
            }

            id = R.id.terms_text;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.terms_title_container;
            // A RelativeLayout is required; a different container class under
            // terms_title_container throws ClassCastException instead of the missing-id error.
            RelativeLayout termsTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (termsTitleContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All thirteen lookups succeeded; the cast requires rootView to be a ScrollView.
            return new FragmentPaDeleteReviewBinding((ScrollView) rootView, buttonsBarrier,
                    cancelButton, deleteButton, guidelineBegin, guidelineEnd, ivArrowCollapsed,
                    ivArrowExpanded, reviewMessage, scheduleTitleText, termsDivider, termsText,
                    termsTitleContainer, titleText);
        }
        // For example, a layout without delete_button passes buttons_barrier and cancel_button,
        // then breaks with id equal to R.id.delete_button. It throws with that id's full resource
        // name, and the ten later ids are not examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
