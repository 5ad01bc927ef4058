/*
 * Collects a customer's name, phone, email and notes to put them in line at a store for a chosen
 * reason. initViewModel creates a GetInLineViewModel and makes this fragment its navigator, so
 * progress, errors and success come back through the navigator overrides here. onActivityCreated
 * takes the store and reason from the arguments, caches the input fields, prefills the first-name
 * and phone fields from LoginManager and wires the submit button. submitForm checks the fields in
 * a fixed order. Only when every check passes does it build the request body and submit it to the
 * configured add-customer URL. showConfirmScreen then loads GetInLineConfirmationFragment with the
 * returned name.
 */
package com.valsaro.pr.mytmobile.storelocator.store.getinline;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.common.keyboard.DoneActionKeyListener;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.databinding.GetInLineCustomerDetailsBinding;
import com.valsaro.pr.mytmobile.localization.LocaleManager;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.model.storelocator.GetInLineResponse;
import com.valsaro.pr.mytmobile.model.storelocator.Reason;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.utils.Commons;

import org.jetbrains.annotations.NotNull;

public class GetInLineCustomerDetailFragment extends TmoViewModelFragment implements GetInLineNavigator {

    public GetInLineViewModel viewModel;
    public GetInLineCustomerDetailsBinding binding;
    public IMapViewActivity mapActivity;
    public Store store;
    public Reason reason;
    public TextInputEditText firstNameInput;
    public TextInputEditText lastNameInput;
    public TextInputEditText phoneInput;
    public TextInputEditText emailInput;
    public TextInputEditText notesInput;

    public Button getInLineButton;

    public GetInLineCustomerDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the same argument keys as GetInLineConfirmationFragment, which receives this store and
     * reason again when the flow finishes.
     */
    public static GetInLineCustomerDetailFragment newInstance(@NonNull Store store, @NotNull Reason reason) {
        GetInLineCustomerDetailFragment fragment = new GetInLineCustomerDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable("store_item", store);
        args.putParcelable("appointment_reason", reason);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getPageId() {
        return TMobileApplication.tmoapp.getString(R.string.page_id_get_inline_review);
    }

    @Override
    public String getPageName() {
        return TMobileApplication.tmoapp.getString(R.string.page_name_get_inline_review);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void initViewModel() {
        viewModel = new GetInLineViewModel();
        viewModel.setNavigator(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding = getViewDataBinding(GetInLineCustomerDetailsBinding.class);
        Bundle arguments = getArguments();
        // Without arguments, store and reason stay null, and the submit button then ignores taps
        // because it submits only when reason is set.
        if (arguments != null) {
            store = arguments.getParcelable("store_item");
            reason = arguments.getParcelable("appointment_reason");
        }

        firstNameInput = binding.firstName;
        lastNameInput = binding.lastName;
        phoneInput = binding.phone;
        emailInput = binding.email;
        notesInput = binding.notes;
        getInLineButton = binding.getInLineBtn;

        firstNameInput.setText(LoginManager.getFirstName());
        phoneInput.setText(LoginManager.getMsisdn());

        // submitForm reads the store's id before any check runs, so a non-null reason assumes that
        // a store was supplied as well.
        getInLineButton.setOnClickListener(view -> {
            if (reason != null) {
                submitForm();
            }
        });
        notesInput.setOnEditorActionListener(new DoneActionKeyListener());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Same host requirement as the confirmation screen. showConfirmScreen needs
            // mapActivity to trim the back stack and load the next fragment.
            mapActivity = (IMapViewActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent activity has to implement IMapViewActivity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trueNativePageViewStart(getPageId(), GetInLineCustomerDetailFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.trueNativePageViewStop(getPageId(), GetInLineCustomerDetailFragment.class);
    }

    @Override
    public void onResponseError() {
        Commons.showAlertOkDialog(getContext());
    }

    @Override
    public int getBindingVariable() {
        // Data binding id of the layout's view model variable
        return 5;
    }

    @Override
    public void hideProgressBar() {
        // Re-enables the button that showProgressBar made unclickable, so another submit is
        // possible once the spinner is hidden.
        getInLineButton.setClickable(true);
        binding.tmoSpinner.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmScreen(@NonNull GetInLineResponse getInLineResponse) {
        // Joins the response's first and last names with one space, so "Ann" and "Lee" give "Ann
        // Lee". A null part would appear as the text null.
        String customerName = getInLineResponse.getFirstName() + " " + getInLineResponse.getLastName();
        // Clear the back stack down to index 2
        mapActivity.clearBackStackToIndex(2);

        mapActivity.loadFragmentBasedOnAccessibility(
                GetInLineConfirmationFragment.newInstance(store, reason, customerName),
                GetInLineConfirmationFragment.class.getSimpleName(), false, false
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_in_line_customer_details;
    }

    public final void submitForm() {
        String firstName = getTrimmedText(firstNameInput);
        String lastName = getTrimmedText(lastNameInput);
        String phoneNumber = getTrimmedText(phoneInput);
        String email = getTrimmedText(emailInput);
        String notes = getTrimmedText(notesInput);
        String storeId = store.getId();

        // Checks run in the order first name, last name, email, phone, and the first failure is
        // the only error shown for a tap. For example, with first name "Ann" and a blank last
        // name, only the last-name field gets an error and the email is never checked. Values are
        // trimmed first, so a field holding only spaces counts as empty.
        if (Strings.isNullOrEmpty(firstName)) {
            showError(firstNameInput, R.string.store_locator_first_name_empty);
        } else if (Strings.isNullOrEmpty(lastName)) {
            showError(lastNameInput, R.string.store_locator_last_name_empty);
        } else if (Strings.isNullOrEmpty(email)) {
            showError(emailInput, R.string.store_locator_email_empty);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(emailInput, R.string.store_locator_valid_email);
        } else if (Strings.isNullOrEmpty(phoneNumber)) {
            showError(phoneInput, R.string.store_locator_phone_number_empty);
        } else if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            showError(phoneInput, R.string.store_locator_valid_phone);

            showError(phoneInput, R.string.store_locator_valid_phone);
        } else {
            // Reached only when every check passes. The body carries the trimmed values plus the
            // preferred store-locator language, and it is set on the view model before
            // submitAppointment is called with the configured add-customer URL.
            String requestBody = viewModel.getAppointmentRequestBody(storeId, firstName, lastName, phoneNumber, email, notes, LocaleManager.getSlPreferredLanguage(), store, reason);
            viewModel.setRequestPayload(requestBody);
            viewModel.submitAppointment(AppConfiguration.getStoreLocatorConfig().getAddCustomerUrlString(), store, reason);
        }
    }

    public final String getTrimmedText(@NonNull TextInputEditText editText) {
        // Strips leading and trailing whitespace, so an all-blank field becomes an empty string.
        String textString = editText.getText().toString().trim();
        return Strings.isNullOrEmpty(textString) ? "" : textString;
    }

    public final void showError(@NonNull TextInputEditText editText, @StringRes int errResId) {
        // The same message is set as the field's inline error and announced for accessibility, so
        // screen reader users hear it too.
        editText.setError(getString(errResId));
        editText.announceForAccessibility(getString(errResId));
    }

    @Override
    public void showProgressBar() {
        // Making the button unclickable while the spinner shows keeps a second tap from submitting
        // the same form again.
        getInLineButton.setClickable(false);
        binding.tmoSpinner.setVisibility(View.VISIBLE);
    }
}
