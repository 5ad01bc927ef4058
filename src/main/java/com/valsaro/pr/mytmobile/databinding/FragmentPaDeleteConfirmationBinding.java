/*
 * Holds typed references to the views of the fragment_pa_delete_confirmation layout, whose root is
 * a ScrollView. A caller gets an instance in one of two ways: inflate builds the layout from
 * resources and passes its root to bind, or bind is called directly on an existing view tree. bind
 * looks up nine required child ids in alphabetical order. It constructs the binding only when all
 * nine are found, and otherwise throws NullPointerException naming the first missing id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;

/**
 * CLass Representing the fragment_pa_delete_confirmation xml layout.
 */
public final class FragmentPaDeleteConfirmationBinding implements ViewBinding {
    /**
     * The same ScrollView that getRoot returns; every other field refers to a view found beneath
     * it by bind.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Barrier buttonsBarrier;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView confirmMessage;

    @NonNull
    public final AppCompatButton doneButton;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TmoTidbitView makePaymentTidbit;

    @NonNull
    public final AppCompatButton setupArrangementButton;

    @NonNull
    public final TextView titleText;

    public FragmentPaDeleteConfirmationBinding(@NonNull ScrollView rootView,
                                                @NonNull Barrier buttonsBarrier, @NonNull ImageView checkImage,
                                                @NonNull TextView confirmMessage, @NonNull AppCompatButton doneButton,
                                                @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
                                                @NonNull TmoTidbitView makePaymentTidbit,
                                                @NonNull AppCompatButton setupArrangementButton,
                                                @NonNull TextView titleText) {
        this.rootView = rootView;
        this.buttonsBarrier = buttonsBarrier;
        this.checkImage = checkImage;
        this.confirmMessage = confirmMessage;
        this.doneButton = doneButton;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.makePaymentTidbit = makePaymentTidbit;
        this.setupArrangementButton = setupArrangementButton;
        this.titleText = titleText;
    }

    /**
     * Returns ScrollView rather than View, narrowing the ViewBinding signature so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not parent; a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_pa_delete_confirmation, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaDeleteConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this labeled block and skips the return, landing on the throw. The
        // label and the String declared after the block can share a name because Java keeps labels
        // in a separate namespace.
        missingId:
        {
            id = R.id.buttons_barrier;
            // Yields null rather than throwing when no view below rootView has this id. The
            // generic result is cast to Barrier on assignment, so a view of another class with
            // this id throws ClassCastException.
            Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (buttonsBarrier == null) {
                break missingId;
            }

            id = R.id.check_image;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.confirm_message;
            TextView confirmMessage = ViewBindings.findChildViewById(rootView, id);
            if (confirmMessage == null) {
                break missingId;
            }

            id = R.id.done_button;
            AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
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

            id = R.id.make_payment_tidbit;
            TmoTidbitView makePaymentTidbit = ViewBindings.findChildViewById(rootView, id);
            if (makePaymentTidbit == null) {
                break missingId;
            }

            id = R.id.setup_arrangement_button;
            AppCompatButton setupArrangementButton = ViewBindings.findChildViewById(rootView, id);
            if (setupArrangementButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; rootView must be a ScrollView or
            // this cast throws.
            return new FragmentPaDeleteConfirmationBinding((ScrollView) rootView, buttonsBarrier,
                    checkImage, confirmMessage, doneButton, guidelineBegin, guidelineEnd,
                    makePaymentTidbit, setupArrangementButton, titleText);
        }
        // id still holds the failed lookup. For example, if check_image is absent, buttons_barrier
        // passes and the break leaves id as R.id.check_image; the message then ends with that id's
        // package:type/entry name, and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
