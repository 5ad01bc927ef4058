/*
 * Binds the fragment_pa_edit layout, a ScrollView with twenty-two required child views. These
 * include radio buttons with labels, ConstraintLayout Group and Barrier helpers, a
 * MaterialAutoCompleteTextView with a TextInputLayout, a RecyclerView and an update button.
 * inflate creates the view tree from resources and passes its root to bind, and bind can also wrap
 * a tree built elsewhere. bind fetches each id in alphabetical order and constructs the binding
 * only once all twenty-two exist; otherwise it throws NullPointerException with the first missing
 * id's resource name. The binding only holds references and sets no listeners, adapters or text.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

/**
 * CLass Representing the fragment_pa_edit xml layout.
 */
public final class FragmentPaEditBinding implements ViewBinding {
    /**
     * The layout root given to bind; the twenty-two fields below are views found beneath it.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Plain View type, so any view class with this id is accepted.
     */
    @NonNull
    public final View amountSectionDivider;

    @NonNull
    public final TextView chooseAmountHeader;

    @NonNull
    public final MaterialAutoCompleteTextView installmentDropdown;

    /**
     * Only the RecyclerView itself is bound. bind sets no adapter or layout manager, so the list
     * shows nothing until the caller supplies them.
     */
    @NonNull
    public final RecyclerView installmentList;

    @NonNull
    public final TextInputLayout installmentNumberLayout;

    @NonNull
    public final TextView managePaymentsHeader;

    @NonNull
    public final TextView pastDueAmount;

    @NonNull
    public final TextView pastDueDetailsButton;

    @NonNull
    public final TextView pastDueDisclaimer;

    /**
     * A ConstraintLayout Group is a helper view with its own id, so it is bound and required like
     * any widget.
     */
    @NonNull
    public final Group pastDueGroup;

    @NonNull
    public final RadioButton pastDueRadioButton;

    @NonNull
    public final Barrier pastDueRadioButtonBarrier;

    @NonNull
    public final TextView pastDueRadioButtonLabel;

    @NonNull
    public final TextView readonlyInstallmentNumber;

    @NonNull
    public final Group readonlyInstallmentNumberGroup;

    @NonNull
    public final TextView readonlyInstallmentNumberHeader;

    @NonNull
    public final TextView totalBalanceAmount;

    @NonNull
    public final TextView totalBalanceDetailsButton;

    @NonNull
    public final Group totalBalanceGroup;

    @NonNull
    public final RadioButton totalBalanceRadioButton;

    @NonNull
    public final TextView totalBalanceRadioButtonLabel;

    /**
     * AnalyticsButton is the required class; the view with the update_button id must be of that
     * class or bind throws ClassCastException.
     */
    @NonNull
    public final AnalyticsButton updateButton;

    public FragmentPaEditBinding(@NonNull ScrollView rootView, @NonNull View amountSectionDivider,
            @NonNull TextView chooseAmountHeader,
            @NonNull MaterialAutoCompleteTextView installmentDropdown,
            @NonNull RecyclerView installmentList,
            @NonNull TextInputLayout installmentNumberLayout,
            @NonNull TextView managePaymentsHeader,
            @NonNull TextView pastDueAmount,
            @NonNull TextView pastDueDetailsButton,
            @NonNull TextView pastDueDisclaimer,
            @NonNull Group pastDueGroup,
            @NonNull RadioButton pastDueRadioButton,
            @NonNull Barrier pastDueRadioButtonBarrier,
            @NonNull TextView pastDueRadioButtonLabel,
            @NonNull TextView readonlyInstallmentNumber,
            @NonNull Group readonlyInstallmentNumberGroup,
            @NonNull TextView readonlyInstallmentNumberHeader,
            @NonNull TextView totalBalanceAmount,
            @NonNull TextView totalBalanceDetailsButton,
            @NonNull Group totalBalanceGroup,
            @NonNull RadioButton totalBalanceRadioButton,
            @NonNull TextView totalBalanceRadioButtonLabel,
            @NonNull AnalyticsButton updateButton) {
        this.rootView = rootView;
        this.amountSectionDivider = amountSectionDivider;
        this.chooseAmountHeader = chooseAmountHeader;
        this.installmentDropdown = installmentDropdown;
        this.installmentList = installmentList;
        this.installmentNumberLayout = installmentNumberLayout;
        this.managePaymentsHeader = managePaymentsHeader;
        this.pastDueAmount = pastDueAmount;
        this.pastDueDetailsButton = pastDueDetailsButton;
        this.pastDueDisclaimer = pastDueDisclaimer;
        this.pastDueGroup = pastDueGroup;
        this.pastDueRadioButton = pastDueRadioButton;
        this.pastDueRadioButtonBarrier = pastDueRadioButtonBarrier;
        this.pastDueRadioButtonLabel = pastDueRadioButtonLabel;
        this.readonlyInstallmentNumber = readonlyInstallmentNumber;
        this.readonlyInstallmentNumberGroup = readonlyInstallmentNumberGroup;
        this.readonlyInstallmentNumberHeader = readonlyInstallmentNumberHeader;
        this.totalBalanceAmount = totalBalanceAmount;
        this.totalBalanceDetailsButton = totalBalanceDetailsButton;
        this.totalBalanceGroup = totalBalanceGroup;
        this.totalBalanceRadioButton = totalBalanceRadioButton;
        this.totalBalanceRadioButtonLabel = totalBalanceRadioButtonLabel;
        this.updateButton = updateButton;
    }

    /**
     * Narrowed return type: callers get the root as a ScrollView without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaEditBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching: the root comes back detached and without
        // parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; a non-null parent is
        // used only to build its layout params.
        View root = inflater.inflate(R.layout.fragment_pa_edit, parent, false);
        // Adding by hand keeps bind working on the layout root; attachToParent true needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaEditBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it still holds the id that was not
        // found.
        int id;
        // Shares its name with the String below, which Java allows because labels have their own
        // namespace. Every break skips the return and reaches the throw.
        missingId:
        {
            // A root from a layout without amount_section_divider fails at this first step, so the
            // error names this id whatever else is missing.
            id = R.id.amount_section_divider;
            View amountSectionDivider = ViewBindings.findChildViewById(rootView, id);
            if (amountSectionDivider == null) {
                break missingId;
            }

            id = R.id.choose_amount_header;
            TextView chooseAmountHeader = ViewBindings.findChildViewById(rootView, id);
            if (chooseAmountHeader == null) {
                break missingId;
            }

            id = R.id.installment_dropdown;
            // The generic lookup result is cast to MaterialAutoCompleteTextView on assignment, so
            // a different view class with this id throws ClassCastException.
            MaterialAutoCompleteTextView installmentDropdown = ViewBindings.findChildViewById(rootView, id);
            if (installmentDropdown == null) {
                break missingId;
            }

            id = R.id.installment_list;
            RecyclerView installmentList = ViewBindings.findChildViewById(rootView, id);
            if (installmentList == null) {
                break missingId;
            }

            id = R.id.installment_number_layout;
            // Both this id and installment_dropdown are required; losing either one fails bind.
            TextInputLayout installmentNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (installmentNumberLayout == null) {
                break missingId;
            }

            id = R.id.manage_payments_header;
            TextView managePaymentsHeader = ViewBindings.findChildViewById(rootView, id);
            if (managePaymentsHeader == null) {
                break missingId;
            }

            id = R.id.past_due_amount;
            TextView pastDueAmount = ViewBindings.findChildViewById(rootView, id);
            if (pastDueAmount == null) {
                break missingId;
            }

            id = R.id.past_due_details_button;
            TextView pastDueDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (pastDueDetailsButton == null) {
                break missingId;
            }

            id = R.id.past_due_disclaimer;
            TextView pastDueDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (pastDueDisclaimer == null) {
                break missingId;
            }

            id = R.id.past_due_group;
            // Group lookups fail like any other: a layout that drops past_due_group stops bind
            // here, even if the widgets the group references are present.
            Group pastDueGroup = ViewBindings.findChildViewById(rootView, id);
            if (pastDueGroup == null) {
                break missingId;
            }

            id = R.id.past_due_radio_button;
            RadioButton pastDueRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (pastDueRadioButton == null) {
                break missingId;
            }

            id = R.id.past_due_radio_button_barrier;
            // Barrier is another ConstraintLayout helper view; its id is required in the same way.
            Barrier pastDueRadioButtonBarrier = ViewBindings.findChildViewById(rootView, id);
            if (pastDueRadioButtonBarrier == null) {
                break missingId;
            }

            id = R.id.past_due_radio_button_label;
            TextView pastDueRadioButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (pastDueRadioButtonLabel == null) {
                break missingId;
            }

            id = R.id.readonly_installment_number;
            TextView readonlyInstallmentNumber = ViewBindings.findChildViewById(rootView, id);
            if (readonlyInstallmentNumber == null) {
                break missingId;
            }

            id = R.id.readonly_installment_number_group;
            // readonly_installment_number_group is required alongside readonly_installment_number
            // and its header, and each of the three is a separate lookup.
            Group readonlyInstallmentNumberGroup = ViewBindings.findChildViewById(rootView, id);
            if (readonlyInstallmentNumberGroup == null) {
                break missingId;
            }

            id = R.id.readonly_installment_number_header;
            TextView readonlyInstallmentNumberHeader = ViewBindings.findChildViewById(rootView, id);
            if (readonlyInstallmentNumberHeader == null) {
                break missingId;
            }

            id = R.id.total_balance_amount;
            TextView totalBalanceAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalBalanceAmount == null) {
                break missingId;
            }

            id = R.id.total_balance_details_button;
            TextView totalBalanceDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (totalBalanceDetailsButton == null) {
                break missingId;
            }

            id = R.id.total_balance_group;
            Group totalBalanceGroup = ViewBindings.findChildViewById(rootView, id);
            if (totalBalanceGroup == null) {
                break missingId;
            }

            id = R.id.total_balance_radio_button;
            RadioButton totalBalanceRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (totalBalanceRadioButton == null) {
                break missingId;
            }

            id = R.id.total_balance_radio_button_label;
            TextView totalBalanceRadioButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalBalanceRadioButtonLabel == null) {
                break missingId;
            }

            id = R.id.update_button;
            AnalyticsButton updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups are non-null; rootView must be a ScrollView
            // for this cast to succeed.
            return new FragmentPaEditBinding((ScrollView) rootView, amountSectionDivider,
                    chooseAmountHeader, installmentDropdown, installmentList,
                    installmentNumberLayout, managePaymentsHeader, pastDueAmount,
                    pastDueDetailsButton, pastDueDisclaimer, pastDueGroup, pastDueRadioButton,
                    pastDueRadioButtonBarrier, pastDueRadioButtonLabel, readonlyInstallmentNumber,
                    readonlyInstallmentNumberGroup, readonlyInstallmentNumberHeader,
                    totalBalanceAmount, totalBalanceDetailsButton, totalBalanceGroup,
                    totalBalanceRadioButton, totalBalanceRadioButtonLabel, updateButton);
        }
        // For example, with total_balance_group absent, the eighteen lookups before it succeed and
        // the break leaves id as R.id.total_balance_group. The message ends with that id's full
        // resource name, and total_balance_radio_button, its label and update_button are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
