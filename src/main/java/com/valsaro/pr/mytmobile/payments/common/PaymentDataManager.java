/*
 * Turns one shared PaymentDataModel into the values that the one-time payment (OTP) and AutoPay
 * screens show, and into the request bodies that those flows send. Whether a quote is present
 * (generateQuote non-null) picks the suspended-account OTP branch throughout; methods that read
 * generateQuote directly assume that branch. The payment instrument list is shared state: the page
 * builders read it, and addMethod, updateBankMethod, updateCardMethod, the remove methods and
 * encodeNickname change it or its elements in place. Later page builds therefore see those edits.
 * The formatting helpers near the end (masking, names, icons, dates) feed every page builder.
 */
package com.valsaro.pr.mytmobile.payments.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.payment.capture.io.BankInfo;
import com.valsaro.payment.capture.io.CardInfo;
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata;
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics;
import com.valsaro.pr.mytmobile.payments.autopay.model.AutoPayEnrollRequest;
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel;
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelLandingPageDataModel;
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel;
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupSuccessPageDataModel;
import com.valsaro.pr.mytmobile.payments.common.model.PaymentDataModel;
import com.valsaro.pr.mytmobile.payments.common.model.PaymentDataModel.BillingAddressModel;
import com.valsaro.pr.mytmobile.payments.common.model.PaymentDataModel.PaymentMethodModel;
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData;
import com.valsaro.pr.mytmobile.payments.otp.OTPPaymentType;
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPAnalytics;
import com.valsaro.pr.mytmobile.payments.otp.model.OTPRequestPaymentModel;
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData;
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData;
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPEditAmountPageData;
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPLandingPageData;
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuccessPageData;
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuspendedEditAmountPageData;
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex;
import com.valsaro.pr.mytmobile.sharedpreferences.PaymentsPreferences;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import static com.valsaro.pr.androidcommon.object.Verify.isEmpty;
import static com.valsaro.pr.mytmobile.utils.MoneyHelper.convertToMoneyString;

/**
 * Holds no state of its own apart from the model passed in, so each instance wraps exactly one
 * payment data snapshot.
 */
public final class PaymentDataManager {
    /**
     * Shared, mutable model; the add, update, remove and encode methods change it in place, and
     * every later getter reads the changed values.
     */
    public final PaymentDataModel paymentData;

    /**
     * Keeps the caller's model by reference rather than copying it, so edits made here are visible
     * to whoever else holds the same model.
     */
    public PaymentDataManager(@NonNull PaymentDataModel paymentData) {
        this.paymentData = paymentData;
    }

    /*
        OTP / GENERIC
    */

    public Float getTotalBalance() {
        // Unboxed by callers such as getDefaultAmountToPay only after a null check; the value may
        // be null.
        return paymentData.paymentDetails.totalBalanceDue;
    }

    public Float getPastDueBalance() {
        return paymentData.paymentDetails.pastDueBalance;
    }

    public Float getRestoreBalance() {
        // Reads the quote directly, so calling this outside the suspended flow (generateQuote
        // null) throws instead of returning null.
        return paymentData.generateQuote.minAmountToRestoreAccount;
    }

    public String getRestoreBalanceString() {
        // Formats the restore amount through convertToMoneyString; it shares getRestoreBalance's
        // precondition that a quote exists.
        return convertToMoneyString(getRestoreBalance());
    }

    /**
     * Picks the preselected amount: the total balance when not suspended and positive, otherwise
     * the restore amount when suspended, otherwise null. For example, a non-suspended account with
     * a total of 0 gets null, so the landing page shows the "other amount" hint instead of a
     * value.
     */
    public Float getDefaultAmountToPay() {
        if (!isSuspendedOTPFlow() && paymentData.paymentDetails.totalBalanceDue != null && paymentData.paymentDetails.totalBalanceDue > 0) {
            return paymentData.paymentDetails.totalBalanceDue;
        }
        if (isSuspendedOTPFlow()) {
            return getRestoreBalance();
        }
        return null;
    }

    public boolean isSuspendedOTPFlow() {
        // The quote's presence alone marks the suspended flow; no other field is consulted.
        return paymentData.generateQuote != null;
    }

    public OTPPaymentType getDefaultPaymentType() {
        // Matches getDefaultAmountToPay: a suspended account defaults to the restore amount type,
        // any other account to the total balance type.
        if (isSuspendedOTPFlow()) {
            return OTPPaymentType.RESTORE;
        } else {
            return OTPPaymentType.TOTAL;
        }
    }

    /**
     * Fails only when there are no payment instruments; an empty list is reported to analytics
     * with the given payload flag before returning false.
     */
    public boolean validate(boolean usesFullApiPayload) {
        if (isEmpty(paymentData.paymentMethods.paymentInstrumentList)) {
            AutoPayAnalytics.reportDataValidationFailure(usesFullApiPayload);
            return false;
        }
        return true;
    }

    public void reportOTPDataSuccess() {
        // Counts an amount as payable only when non-null and strictly positive, so a zero default
        // amount reports as nothing to pay.
        final Float amountToPay = getDefaultAmountToPay();
        final boolean hasAmountToPay = amountToPay != null && amountToPay > 0;

        // Calls size() on the instrument list directly, so this expects the list to be non-null.
        OTPAnalytics.reportOTPDataSuccess(isSuspendedOTPFlow(), paymentData.paymentMethods.isWalletCapacityReached, paymentData.paymentMethods.paymentInstrumentList.size(), hasAmountToPay);
    }

    public boolean enableSaveToWallet() {
        // Saving to the wallet is offered only while the wallet has room; removeStoredMethod
        // clears the capacity flag after a deletion.
        return !paymentData.paymentMethods.isWalletCapacityReached;
    }

    public String getWalletLink() {
        return paymentData.ctas.ccsWallet;
    }

    public String getChangeMethodLink() {
        return paymentData.ctas.otpModifyMethod;
    }

    public void addMethod(@NonNull PaymentDataModel.PaymentMethodModel method) {
        // Inserts at the front so the newest method comes first in later iterations, for example
        // getDefaultMethod's fallback search.
        paymentData.paymentMethods.paymentInstrumentList.add(0, method);
    }

    /**
     * Builds the method picker rows from the instrument list, marking the row that matches
     * currentSelectedMethod, enabling rows by eligibility and status, and attaching an error text
     * to disabled rows. Final order is: the one-time (no wallet id) method first, then the default
     * wallet method, then the other wallet methods in list order.
     */
    public PaymentSelectMethodData getSelectMethodPageData(@NonNull Context context, @Nullable PaymentDataModel.PaymentMethodModel currentSelectedMethod) {
        final PaymentSelectMethodData data = new PaymentSelectMethodData();
        data.isLimitReached = paymentData.paymentMethods.isWalletCapacityReached;
        data.enableAddCard = paymentData.paymentMethods.eligibleForCardPayment;
        data.enableAddBank = paymentData.paymentMethods.eligibleForBankPayment;

        PaymentSelectMethodData.PaymentMethodItemData tempDefault = null;
        PaymentSelectMethodData.PaymentMethodItemData tempOnetime = null;
        List<PaymentSelectMethodData.PaymentMethodItemData> tempWallet = new ArrayList<>();

        // Continue is enabled purely by a prior selection being passed in, independent of whether
        // that method is still enabled below.
        data.enableContinue = currentSelectedMethod != null;

        for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            final PaymentSelectMethodData.PaymentMethodItemData item = new PaymentSelectMethodData.PaymentMethodItemData();

            // Bank matching is tried first: when the current selection has a bank alias and this
            // row is a bank, selection is alias equality. Otherwise a card row is selected only
            // when both card aliases match; a bank selection never marks a card row.
            if (currentSelectedMethod != null) {
                if (currentSelectedMethod.bankAccount != null && currentSelectedMethod.bankAccount.bankAccountAlias != null && method.bankAccount != null
                    ) {
                    item.isSelected = currentSelectedMethod.bankAccount.bankAccountAlias.equals(method.bankAccount.bankAccountAlias);
                } else if (currentSelectedMethod.creditCard != null && currentSelectedMethod.creditCard.cardAlias != null
                    && method.creditCard != null && currentSelectedMethod.creditCard.cardAlias.equals(method.creditCard.cardAlias)) {
                    item.isSelected = true;
                }
            }

            // Any method without a credit card is treated as a bank row, even if bankAccount is
            // null.
            item.isCard = (method.creditCard != null);
            item.expiration = getExpirationDisplay(method);
            if (item.isCard) {
                if (data.enableAddCard) {
                    // Card method is valid and card not expired
                    item.enableMethod = method.creditCard.paymentMethodStatus != null
                            && method.creditCard.paymentMethodStatus.equalsIgnoreCase(
                            "VALID") && !method.creditCard.isCardExpired;
                } else {
                    // Can't use credit cards
                    item.enableMethod = false;
                }
                // A disabled card gets an error text: the expired message (with the MM/YY
                // expiration) takes priority; otherwise the delete message appears only when cards
                // are allowed at all, so an ineligible, unexpired card shows no message.
                if (!item.enableMethod) {
                    if (method.creditCard.isCardExpired) {
                        item.errorMessage = context.getString(R.string.otp_edit_method_error_expired_card, item.expiration);
                        item.isCardExpired = true;
                    } else if (data.enableAddCard) {
                        item.errorMessage = context.getString(R.string.otp_edit_method_error_delete_card);
                    }
                }
            } else {
                if (data.enableAddBank) {
                    // Bank method is valid
                    item.enableMethod = method.bankAccount != null
                            && method.bankAccount.paymentMethodStatus != null
                            && method.bankAccount.paymentMethodStatus.equalsIgnoreCase(
                            "VALID");
                } else {
                    // Can't use bank account
                    item.enableMethod = false;
                }
                // A disabled bank row reuses the isCardExpired flag to mark itself unusable; the
                // delete text appears only when bank payments are allowed.
                if (!item.enableMethod) {
                    item.isCardExpired = true;
                    if (data.enableAddBank) {
                        item.errorMessage = context.getString(R.string.otp_edit_method_error_delete_bank);
                    }
                }
            }

            // Only wallet-saved methods can be default; a flagged method without a wallet id is
            // not shown as default.
            item.isDefault = (method.defaultPaymentMethodIndicator != null && method.defaultPaymentMethodIndicator && method.walletId != null);

            item.icon = getMethodIconResId(method);
            item.lastFourDigits = getShortMaskedLastFour(method);
            item.name = getDisplayName(context, method);
            item.method = method;
            // With isDefault true and expiration "12/25" the description is the default label
            // followed by " 12/25"; a bank row that is not default gets null.
            item.description = buildDefaultDescription(context, item.isDefault, item.expiration);
            item.paymentMethodType = TMOPaymentUtils.getCardTypeA11Text(getPaymentMethodA11Name(context, method));

            // Each bucket keeps only the last matching item, so if the list held two default or
            // two one-time methods, only the later one of each would appear.
            if (item.isDefault) {
                tempDefault = item;
            } else if (method.walletId == null) {
                tempOnetime = item;
            } else {
                tempWallet.add(item);
            }
        }

        if (tempDefault != null) {
            // Default goes to the front first, then the one-time method is pushed ahead of it,
            // yielding one-time, default, then the rest.
            tempWallet.add(0, tempDefault);
        }

        if (tempOnetime != null) {
            tempWallet.add(0, tempOnetime);
        }

        data.methods = tempWallet;
        return data;
    }

    /**
     * Returns the method to preselect: the first method flagged default if it is usable, otherwise
     * the first usable method in list order, otherwise null.
     */
    @Nullable
    public PaymentMethodModel getDefaultMethod() {
        PaymentMethodModel usable = null;

        PaymentMethodModel fallback = null;

        if (isEmpty(paymentData.paymentMethods.paymentInstrumentList)) {
            return null;
        }

        // Only the first method flagged as default is considered
        for (PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            // Skips null entries and anything not explicitly flagged true; a null flag counts as
            // not default.
            if (method == null || method.defaultPaymentMethodIndicator == null || !method.defaultPaymentMethodIndicator) {
                continue;
            }

            if (isUsablePaymentMethod(method)) {
                usable = method;
            }
            // Breaks after the first flagged method whether or not it was usable, so a second
            // flagged method is never considered.
            break;
        }

        // Fallback scan: for example, with [expired default card, valid bank] and bank payments
        // eligible, the first loop finds nothing usable and this loop returns the bank.
        for (PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            if (method == null) {
                continue;
            }

            if (isUsablePaymentMethod(method)) {
                fallback = method;
                break;
            }
        }

        return (usable != null ? usable : fallback);
    }

    /**
     * Applies an edited bank result to the stored bank with the same alias and returns that stored
     * object, or null when no alias matches.
     */
    public @Nullable PaymentDataModel.PaymentMethodModel updateBankMethod(@NotNull BankPayMetadata bankPayMetadata) {
        // Set the default field
        if (bankPayMetadata.isSetAsDefault()) {
            // Flags are cleared before the alias search, so when setAsDefault is true but no alias
            // matches, every method ends up non-default.
            for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
                method.defaultPaymentMethodIndicator = false;
            }
        }

        for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            if (method.bankAccount == null) {
                continue;
            }
            final BankInfo info = bankPayMetadata.getBankInfo();
            // contentEquals allows comparing against the CharSequence alias that BankInfo returns;
            // a stored method with a null alias never matches.
            if (method.bankAccount.bankAccountAlias == null || !method.bankAccount.bankAccountAlias.contentEquals(info.getBankAccountAlias())) {
                continue;
            }
            method.bankAccount.accountHolderName = info.getName().toString();
            method.bankAccount.nickName = info.getNickName().toString();
            // When setAsDefault is false, the edited bank loses its default flag while other
            // methods keep theirs.
            method.defaultPaymentMethodIndicator = bankPayMetadata.isSetAsDefault();
            return method;
        }

        return null;
    }

    /**
     * Removes the session-only method, meaning one with no wallet id; if several exist, only the
     * last one found in the list is removed.
     */
    public void removeSessionMethod() {
        PaymentMethodModel sessionMethod = null;
        for (PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            if (isEmpty(method.walletId)) {
                sessionMethod = method;
            }
        }
        if (sessionMethod != null) {
            paymentData.paymentMethods.paymentInstrumentList.remove(sessionMethod);
        }
    }

    /**
     * Applies an edited card result to the stored card with the same alias, overwriting holder
     * name, CVV, expiry, nickname and zip, and returns that stored object or null when nothing
     * matches.
     */
    public @Nullable PaymentDataModel.PaymentMethodModel updateCardMethod(@NotNull AuthCardPayMetadata authCardPayMetadata) {
        final CardInfo authCardPayCardInfo = authCardPayMetadata.getCardInfo();

        // Set the default field
        if (authCardPayMetadata.isSetAsDefault()) {
            // As with banks, clearing happens before the match, so an unmatched default request
            // leaves no default method.
            for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
                method.defaultPaymentMethodIndicator = false;
            }
        }

        // Set the correct values from the modified fields
        for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            if (method.creditCard == null) {
                continue;
            }
            if (method.creditCard.cardAlias == null || !method.creditCard.cardAlias.contentEquals(authCardPayCardInfo.getCardAlias())) {
                continue;
            }
            method.creditCard.cardHolderName = authCardPayCardInfo.getName().toString();
            method.creditCard.cvv = authCardPayCardInfo.getCvv().toString();
            // Stores the expiry without its slash, for example "12/25" becomes "1225", the
            // four-character form getExpirationDisplay expects.
            method.creditCard.expirationMonthYear = authCardPayCardInfo.getExpiry().toString().replace("/", "");
            method.creditCard.nickName = authCardPayCardInfo.getNickName().toString();
            // A freshly edited card is treated as current: it is marked unexpired and VALID so
            // isUsablePaymentMethod and the picker enable it.
            method.creditCard.isCardExpired = false;
            method.creditCard.paymentMethodStatus = "VALID";
            // Only the zip is written; an absent address is created holding just the zip, so
            // getBillingZip returns it afterwards.
            if (method.creditCard.billingAddress != null) {
                method.creditCard.billingAddress.zip = authCardPayCardInfo.getZipCode().toString();
            } else {
                final BillingAddressModel addr = new BillingAddressModel();
                addr.zip = authCardPayCardInfo.getZipCode().toString();
                method.creditCard.billingAddress = addr;
            }
            method.defaultPaymentMethodIndicator = authCardPayMetadata.isSetAsDefault();
            return method;
        }

        return null;
    }

    /**
     * Removes the first stored bank whose alias matches and returns that alias, or null when
     * nothing matched; removeStoredMethod ignores the null case.
     */
    public @Nullable String removeBankMethod(@NotNull BankPayMetadata bankPayMetadata) {
        String removedMethodAlias = null;
        PaymentDataModel.PaymentMethodModel methodToRemove = null;
        for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            if (method.bankAccount == null) { continue; }
            final BankInfo info = bankPayMetadata.getBankInfo();
            if (!(method.bankAccount.bankAccountAlias != null && method.bankAccount.bankAccountAlias.contentEquals(info.getBankAccountAlias()))) { continue; }
            removedMethodAlias = method.bankAccount.bankAccountAlias;
            methodToRemove = method;
            break;
        }

        removeStoredMethod(methodToRemove);

        return removedMethodAlias;
    }

    /**
     * Card counterpart of removeBankMethod: the first alias match is removed and its alias
     * returned, or null with the list unchanged.
     */
    public @Nullable String removeCardMethod(@NotNull AuthCardPayMetadata authCardPayMetadata) {
        final CardInfo cardToRemove = authCardPayMetadata.getCardInfo();
        String removedMethodAlias = null;
        PaymentDataModel.PaymentMethodModel methodToDelete = null;
        for (PaymentDataModel.PaymentMethodModel method : paymentData.paymentMethods.paymentInstrumentList) {
            if (method.creditCard == null) { continue; }
            if (!(method.creditCard.cardAlias != null && method.creditCard.cardAlias.contentEquals(cardToRemove.getCardAlias()))) { continue; }
            removedMethodAlias = method.creditCard.cardAlias;
            methodToDelete = method;
            break;
        }

        removeStoredMethod(methodToDelete);

        return removedMethodAlias;
    }

    /**
     * Removes by object identity via List.remove and, because a slot was freed, clears the
     * wallet-capacity flag so saving to the wallet is offered again.
     */
    public void removeStoredMethod(@Nullable PaymentMethodModel methodToDelete) {
        if (methodToDelete != null) {
            paymentData.paymentMethods.paymentInstrumentList.remove(methodToDelete);
            paymentData.paymentMethods.isWalletCapacityReached = false;
        }
    }

    /*
        AUTOPAY
    */

    public final boolean isAutoPayEligible() {
        // Unboxes the eligibility value directly; the autoPayDetails section must be present.
        return paymentData.autoPayDetails.autoPayEligibilityInd;
    }

    public String getAutoPayAddBankLink() {
        return paymentData.ctas.autoPayAddBank;
    }

    public String getAutoPayAddCardLink() {
        return paymentData.ctas.autoPayAddCard;
    }

    /**
     * Fills the AutoPay setup landing page from autoPayDetails plus the chosen method's masked
     * digits, icon and nickname.
     */
    public AutoPaySetupLandingPageDataModel getSetupLandingPageData(@NonNull PaymentDataModel.PaymentMethodModel defaultMethod) {
        final AutoPaySetupLandingPageDataModel data = new AutoPaySetupLandingPageDataModel();
        data.firstPayment = paymentData.autoPayDetails.autoPayDate;
        data.billDue = paymentData.autoPayDetails.billDueDate;
        data.discount = getAutoPayDiscount();
        data.recurringDay = paymentData.autoPayDetails.autoPayRecurringDay;
        data.lastFourDigits = getMaskedLastFour(defaultMethod);
        data.cardIcon = getMethodIconResId(defaultMethod);
        data.nickname = getNicknameOrEmpty(defaultMethod);
        // Null migration flags are shown as false rather than unboxed, which would throw.
        data.showSprintMigrationText = paymentData.autoPayDetails.isSprintMigratedUser == null ? false : paymentData.autoPayDetails.isSprintMigratedUser.booleanValue();
        data.showMoreMigrationDetails = paymentData.autoPayDetails.showMoreMigrationDetails == null ? false : paymentData.autoPayDetails.showMoreMigrationDetails.booleanValue();
        return data;
    }

    @Nullable
    public final String getAutoPayDiscount() {
        if (isAutoPayEligible()) {
            return paymentData.autoPayDetails.autoPayEligibleDiscount;
        }
        return null;
    }

    /**
     * Prefixes four asterisks to the last four digits, for example "123456789" becomes "****6789";
     * a number shorter than four digits gives "****" followed by nothing because
     * getLastFourUnmasked returns an empty string.
     */
    public final String getMaskedLastFour(@NonNull PaymentDataModel.PaymentMethodModel method) {
        final String digits = getLastFourUnmasked(method);
        return (digits == null || digits.length() < 0 ? "" : "****" + digits);
    }

    /**
     * Single-asterisk variant used by the OTP pages, for example "123456789" becomes "*6789".
     */
    public final String getShortMaskedLastFour(@NonNull PaymentDataModel.PaymentMethodModel defaultMethod) {
        final String digits = getLastFourUnmasked(defaultMethod);
        return (digits == null || digits.length() < 0 ? "" : "*" + digits);
    }

    /**
     * A card with an empty nickname returns an empty string; a method without a card reads
     * bankAccount, so non-card methods need a bank account here.
     */
    public final @NonNull String getNicknameOrEmpty(@NonNull PaymentDataModel.PaymentMethodModel method) {
        if (method.creditCard != null) {
            if (!isEmpty(method.creditCard.nickName)) {
                return method.creditCard.nickName;
            }
        } else {
            if (!isEmpty(method.bankAccount.nickName)) {
                return method.bankAccount.nickName;
            }
        }
        return "";
    }

    // Inserts a slash into a four-character card expiration
    public final @Nullable String getExpirationDisplay(@NonNull PaymentDataModel.PaymentMethodModel method) {
        // Any missing card, missing expiry, or length other than four gives null, which
        // buildDefaultDescription then leaves out.
        if (method.creditCard == null
                || method.creditCard.expirationMonthYear == null
                || method.creditCard.expirationMonthYear.length() != 4) {
            return null;
        }
        // Splits month and year, for example "0327" becomes "03/27".
        return method.creditCard.expirationMonthYear.substring(0, 2) + "/" + method.creditCard.expirationMonthYear.substring(2, 4);
    }

    /**
     * Same sources as the setup page, but exposes the recurring day as the processing day and
     * omits discount and migration flags.
     */
    public AutoPayCancelLandingPageDataModel getCancelLandingPageData(@NonNull PaymentDataModel.PaymentMethodModel defaultMethod) {
        final AutoPayCancelLandingPageDataModel data = new AutoPayCancelLandingPageDataModel();
        data.nextPayment = paymentData.autoPayDetails.autoPayDate;
        data.billDue = paymentData.autoPayDetails.billDueDate;
        data.paymentProcessDay = paymentData.autoPayDetails.autoPayRecurringDay;
        data.lastFourDigits = getMaskedLastFour(defaultMethod);
        data.cardIcon = getMethodIconResId(defaultMethod);
        data.nickname = getNicknameOrEmpty(defaultMethod);
        return data;
    }

    /**
     * Message choice needs a bill due date: inside the blackout period the info text is used,
     * otherwise the warning text; with no due date neither is set.
     */
    public AutoPayCancelDialogAndSuccessPageDataModel getCancelSuccessPageData(@NonNull Context context) {
        final AutoPayCancelDialogAndSuccessPageDataModel data = new AutoPayCancelDialogAndSuccessPageDataModel();
        data.discount = getAutoPayDiscount();
        if (paymentData.autoPayDetails.billDueDate != null) {
            if (paymentData.autoPayDetails.isInsideBlackoutPeriod) {
                data.messageInfo = context.getString(R.string.auto_pay_cancel_popup_info, paymentData.autoPayDetails.billDueDate);
            } else {
                data.messageWarn = context.getString(R.string.auto_pay_cancel_popup_warn, paymentData.autoPayDetails.billDueDate);
            }
        }
        return data;
    }

    /**
     * Builds the AutoPay confirmation messages and the ordered receipt rows; the base messages are
     * set first and the block below may clear or replace them depending on the due date and
     * balance.
     */
    public AutoPaySetupSuccessPageDataModel getAutoPaySetupSuccessDetails(@NonNull Context context, @NonNull PaymentDataModel.PaymentMethodModel method) {
        final AutoPaySetupSuccessPageDataModel data = new AutoPaySetupSuccessPageDataModel();
        final String disc = getAutoPayDiscount();
        if (!isEmpty(disc)) {
            data.messageDiscount = context.getString(R.string.auto_pay_on_confirmation_discount, disc);
        }
        if (!isEmpty(paymentData.autoPayDetails.autoPayDate)) {
            data.messageFirstAutoPay = context.getString(R.string.auto_pay_on_confirmation_first_autopay, paymentData.autoPayDetails.autoPayDate);
        }
        if (!isEmpty(paymentData.autoPayDetails.billDueDate)) {
            data.messageBillDue = context.getString(R.string.auto_pay_on_confirmation_due_date, paymentData.autoPayDetails.billDueDate);
        }
        final String paymentMethod = context.getString(R.string.auto_pay_on_confirmation_payment, getDisplayName(context, method));
        // The payment method message goes through Commons.getHtmlText, so the string resource may
        // contain markup.
        data.messagePaymentMethod = Commons.getHtmlText(paymentMethod);

        // if bill due date exists and if balance is positive and if the enrollment is happening in the blackout period
        {
            // Case one: due date present, balance positive, inside blackout; the due-date line is
            // replaced by a one-time payment warning naming that date.
            if (!isEmpty(paymentData.autoPayDetails.billDueDate) && paymentData.autoPayDetails.isBalancePositive && paymentData.autoPayDetails.isInsideBlackoutPeriod) {
                data.messageBillDue = null;
                data.messageOneTimePayment = context.getString(R.string.auto_pay_cancel_popup_warn, paymentData.autoPayDetails.billDueDate);
            }
            // if bill due date is null and if balance is positive
            else if (isEmpty(paymentData.autoPayDetails.billDueDate) && paymentData.autoPayDetails.isBalancePositive) {
                data.messageBillDue = null;
                data.messageFirstAutoPay = null;
                data.messageRecurringPayment = context.getString(R.string.auto_pay_setup_recurring_payment_info);
                data.messageOneTimePayment = context.getString(R.string.auto_pay_on_confirmation_otp);
            }
            // if bill due date is null and if balance is not positive
            else if (isEmpty(paymentData.autoPayDetails.billDueDate) && !paymentData.autoPayDetails.isBalancePositive) {
                data.messageBillDue = null;
                data.messageFirstAutoPay = null;
                data.messageRecurringPayment = context.getString(R.string.auto_pay_setup_recurring_payment_info);
            }
        }

        // LinkedHashMap keeps insertion order, so the receipt rows appear in the order they are
        // put here.
        data.details = new LinkedHashMap<String, String>();
        data.details.put(context.getString(R.string.auto_pay_success_detail_customer), paymentData.nameOnAccount);
        data.details.put(context.getString(R.string.auto_pay_success_detail_name), getCardholderName(method));
        data.details.put(context.getString(R.string.auto_pay_success_detail_date), DateTimeUtils.getCurrentDate());
        data.details.put(context.getString(R.string.auto_pay_success_detail_method), getShortPaymentMethodName(context, method));
        final String zip = getBillingZip(method);
        // The zip row appears only for a card with a stored zip; bank methods never get one.
        if (zip != null) {
            data.details.put(context.getString(R.string.auto_pay_success_detail_zip), zip);
        }
        data.details.put(context.getString(R.string.auto_pay_success_detail_status), context.getString(R.string.auto_pay_success_detail_status_value));
        data.details.put(context.getString(R.string.auto_pay_success_detail_account), paymentData.banNumber);

        data.prettyPrint("<AutoPay> ");

        return data;
    }

    public AutoPayEnrollRequest buildEnrollRequestBody(@NonNull PaymentDataModel.PaymentMethodModel method) {
        final AutoPayEnrollRequest body = new AutoPayEnrollRequest();
        body.accountNumber = paymentData.banNumber;
        // The request code is chosen by method kind: the credit code for cards, the bank code for
        // everything else.
        body.code = (method.creditCard != null ? paymentData.paymentMethods.codeCredit : paymentData.paymentMethods.codeBank);

        // The enrollment body always carries exactly one instrument, the chosen method.
        final ArrayList<PaymentDataModel.PaymentMethodModel> list = new ArrayList<PaymentDataModel.PaymentMethodModel>();
        list.add(method);

        body.paymentInstrumentList = list;
        return body;
    }

    /*
        Shared
    */

    public String getPaymentMethodA11Name(@NonNull Context context, @Nullable PaymentDataModel.PaymentMethodModel method) {
        String methodA11Name = "";
        if (method != null) {
            if (method.creditCard != null) {
                methodA11Name = method.creditCard.type;
            } else if (method.bankAccount != null) {
                methodA11Name = "BANK";
            } else {
                methodA11Name = context.getString(R.string.payments_unknown_card);
            }
        }
        return methodA11Name;
    }

    public final @DrawableRes
    int getMethodIconResId(@NonNull PaymentDataModel.PaymentMethodModel method) {
        // Card icons are looked up from the card type; any method without a card gets the bank
        // icon.
        return method.creditCard != null ? TMOPaymentUtils.INSTANCE.getCreditCardIconResId(method.creditCard.type) : R.drawable.ic_bank;
    }

    /*
        OTP
    */

    public OTPLandingPageData getLandingPageData(@NonNull Context context,
                                                 @NonNull OTPPaymentType selectedPaymentType,
                                                 @Nullable Float selectedAmount,
                                                 @Nullable PaymentMethodModel selectedMethod) {
        final OTPLandingPageData data = new OTPLandingPageData();

        // The subtitle needs a due date, since it shows the total balance together with the
        // formatted due date.
        if (isEmpty(paymentData.paymentDetails.paymentDueDate)) {
            data.titleDescription = null;
        } else {
            data.titleDescription = context.getString(R.string.otp_landing_subtitle,
                    getTotalBalanceText(), getPaymentDueDateText());
        }

        data.hasAmount = selectedAmount != null;

        // With no amount selected, the title switches to the OTHER type and the value to a hint,
        // regardless of selectedPaymentType.
        if (data.hasAmount) {
            data.amountTitle = context.getString(selectedPaymentType.getTitle());
            data.amountValue = convertToMoneyString(selectedAmount);
        } else {
            data.amountTitle = context.getString(OTPPaymentType.OTHER.getTitle());
            data.amountValue = context.getString(R.string.otp_landing_payment_amount_hint);
        }

        data.hasMethod = selectedMethod != null;

        if (data.hasMethod) {
            data.methodIcon = getMethodIconResId(selectedMethod);
            data.methodLastFour = getShortMaskedLastFour(selectedMethod);
            data.methodNickname = getDisplayName(context, selectedMethod);
            final String methodType = getPaymentMethodA11Name(context, selectedMethod);
            data.paymentMethodType = TMOPaymentUtils.getCardTypeA11Text(methodType);
        } else {
            data.methodNickname = context.getString(R.string.otp_landing_payment_method_hint);
        }

        data.dateValue = context.getString(R.string.otp_landing_payment_date_pattern, getPaymentDateText());

        data.isSuspendedFlow = isSuspendedOTPFlow();

        // In the suspended flow, paying at least the restore amount shows info, otherwise a
        // warning; for example, restore 50 and amount 40 gives the warning. Outside that flow, or
        // with no amount, both stay off.
        if (data.isSuspendedFlow && selectedAmount != null) {
            data.showSuspendedInfo = selectedAmount >= getRestoreBalance();
            data.showSuspendedWarning = !data.showSuspendedInfo;
        } else {
            data.showSuspendedInfo = false;
            data.showSuspendedWarning = false;
        }

        // OTP is usable when either card or bank payments are eligible.
        data.eligibleToUseOTP = isEligibleForOtp();

        data.prettyPrint("<OTP> NewLandingPageData");
        return data;
    }

    /**
     * Joins the card type or the localized checking label with the single-asterisk last four, for
     * example the type followed by " *6789".
     */
    public String getOTPShortPaymentMethodName(@NonNull Context context, @NonNull PaymentMethodModel method) {
        String paymentMethod = "";

        if (method.creditCard != null) {
            paymentMethod = method.creditCard.type + " " + getShortMaskedLastFour(method);
        } else {
            paymentMethod = context.getString(R.string.otp_success_standard_checking) + " " + getShortMaskedLastFour(method);
        }

        return paymentMethod;
    }

    public final String getTotalBalanceText() {
        return convertToMoneyString(getTotalBalance());
    }

    public final String getPastDueBalanceText() {
        return convertToMoneyString(getPastDueBalance());
    }

    /**
     * The due date is stored as yyyy-MM-dd; each text getter re-formats it with its own pattern in
     * the default locale, and formatDate returns the raw string if parsing fails.
     */
    public final String getPaymentDueDateText() {
        return formatDate("MMM d", paymentData.paymentDetails.paymentDueDate);
    }

    public final String getPaymentDateText() {
        return formatDate("MMMM, d", paymentData.paymentDetails.paymentDate);
    }

    public final String getPaymentDateLongText() {
        return formatDate("MMMM d, yyyy", paymentData.paymentDetails.paymentDate);
    }

    public final String getPaymentDueDateLongText() {
        return formatDate("MMMM d", paymentData.paymentDetails.paymentDueDate);
    }

    /**
     * Copies the current choice and balances for the non-suspended amount editor; the past due
     * text uses convertToMoneyString on a possibly null value.
     */
    public OTPEditAmountPageData getEditAmountPageDate(@NonNull OTPPaymentType currentSelectedPaymentType,
                                                       @Nullable Float currentAmount) {
        final OTPEditAmountPageData data = new OTPEditAmountPageData();
        data.currentAmount = currentAmount;
        data.currentSelectedPaymentType = currentSelectedPaymentType;
        data.totalBalance = paymentData.paymentDetails.totalBalanceDue;
        data.totalBalanceText = getTotalBalanceText();
        data.pastDueBalanceText = getPastDueBalanceText();

        data.prettyPrint("<OTP> OTPEditAmountPageData");

        return data;
    }

    /**
     * Suspended-flow amount editor; it reads the quote, so it needs generateQuote to be present.
     */
    public OTPSuspendedEditAmountPageData getSuspendedEditAmountPageDate(@NonNull OTPPaymentType currentSelectedPaymentType,
                                                                         @Nullable Float currentAmount) {
        final OTPSuspendedEditAmountPageData data = new OTPSuspendedEditAmountPageData();
        data.currentAmount = currentAmount;
        data.currentSelectedPaymentType = currentSelectedPaymentType;
        data.totalBalance = paymentData.paymentDetails.totalBalanceDue;
        data.totalBalanceText = getTotalBalanceText();
        data.restoreServiceAmount = getRestoreBalance();
        data.restoreServiceAmountText = getRestoreBalanceString();
        data.showDetails = hasRestoreFee();

        data.prettyPrint("<OTP> OTPSuspendedEditAmountPageData");

        return data;
    }

    public final boolean hasRestoreFee() {
        // Reads the quote directly; a positive total restore fee enables the details link on the
        // suspended amount page.
        return paymentData.generateQuote.totalRestoreFee > 0;
    }

    /**
     * Builds the OTP charge request. Creation and terms-agreement times share one clock reading,
     * and the quote id is sent only in the suspended flow.
     */
    public OTPRequestPaymentModel getPaymentBody(@NonNull Float amount, @NonNull PaymentDataModel.PaymentMethodModel method) {
        final OTPRequestPaymentModel body = new OTPRequestPaymentModel();
        body.accountNumber = paymentData.banNumber;
        body.msisdn = LoginManager.getMsisdn();
        body.primaryEmailAddress = paymentData.email;
        body.chargeAmount = amount;
        body.transactionType = paymentData.paymentDetails.transactionType;
        body.bussinessDetails = paymentData.bussinessDetails;
        body.termsAgreementIndicator = true;
        final long now = System.currentTimeMillis();
        body.creationTime = now;
        body.termsAgreementTime = now;
        // Order number comes from a separate Date, so it can differ by a few milliseconds from
        // creationTime.
        body.orderNumber = generateOrderNumber();

        // encodeNickname modifies the passed method in place, so the caller's object keeps the
        // URL-encoded nickname after this call; for example "My card" becomes "My%20card".
        final PaymentMethodModel encodedPaymentMethodModel = encodeNickname(method);
        body.paymentMethod = encodedPaymentMethodModel;

        body.quoteId = (isSuspendedOTPFlow() ? paymentData.generateQuote.quoteId : null);

        body.prettyPrint("<OTP> Payment Request body:");

        return body;
    }

    public final String generateOrderNumber() {
        // Produces a 14-digit string of day, month, year, hour, minute and second at one-second
        // resolution; a fixed US locale keeps the digits ASCII.
        final SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        final Date now = new Date();
        return formatter.format(now);
    }

    /**
     * URL-encodes the card nickname when present and returns immediately; the bank nickname is
     * encoded only when there is no card or the card nickname is null.
     */
    public final PaymentMethodModel encodeNickname(@NonNull PaymentMethodModel method) {
        if (method.creditCard != null) {
            final String nickName = method.creditCard.nickName;
            if (nickName != null) {
                method.creditCard.nickName = Uri.encode(nickName);
                return method;
            }
        }
        if (method.bankAccount != null) {
            final String nickName = method.bankAccount.nickName;
            if (nickName != null) {
                method.bankAccount.nickName = Uri.encode(nickName);
            }
        }
        return method;
    }

    public PaymentDataModel getPaymentDataModel() {
        return paymentData;
    }

    /**
     * Turns the payment response into the success page: missing fields fall back to empty strings,
     * the current time or zero, the time and amount are saved to preferences, and title and
     * remaining-balance text follow the suspended-flow rules.
     */
    public @NonNull OTPSuccessPageData processPaymentResponseData(@NonNull Context context,
                                                                  @NonNull JsonObject response,
                                                                  @NonNull PaymentDataModel.PaymentMethodModel method) {
        final JsonElement paymentIdElement = response.get("paymentId");
        String paymentId = null;
        // paymentId is read without a catch; only authorizationId tolerates an element that cannot
        // be turned into a string.
        if (paymentIdElement != null) {
            paymentId = paymentIdElement.getAsString();
        }
        if (paymentId == null) {
            paymentId = "";
        }

        final JsonElement authElement = response.get("authorizationId");
        String authCode = null;
        if (authElement != null) {
            try {
                authCode = authElement.getAsString();
            } catch (UnsupportedOperationException ignored) {
                authCode = null;
            }
        }
        if (authCode == null) {
            authCode = "";
        }

        final JsonElement authTime = response.get("authorizationTime");
        final long time;
        if (authTime != null) {
            time = authTime.getAsLong();
        } else {
            time = System.currentTimeMillis();
        }

        final JsonElement amountElement = response.get("chargeAmount");
        // A missing chargeAmount is recorded and displayed as zero.
        float amount = 0;
        if (amountElement != null) {
            amount = amountElement.getAsFloat();
        }

        final PaymentsPreferences paymentsPreferences = new PaymentsPreferences();
        // Preferences are written before the page is built, so the stored payment exists even if a
        // later step throws.
        paymentsPreferences.storeSuccessfulPaymentData(time, amount);

        final OTPSuccessPageData successPageData = new OTPSuccessPageData();

        // The subtitle uses the unmasked last four digits, unlike the receipt rows, which use the
        // masked form.
        successPageData.subTitle = context.getString(R.string.otp_success_standard_subtitle,
                getLongPaymentMethodType(context, method),
                getLastFourUnmasked(method),
                convertToMoneyString(amount),
                getPaymentDateLongText());

        if (isSuspendedOTPFlow()) {
            successPageData.title = context.getString(R.string.otp_success_standard_title_suspended);
            if (paymentData.email != null) {
                successPageData.emailInfo = context.getString(R.string.otp_success_standard_email, paymentData.email);
            }
            // Below the restore minimum, the plain title is shown with the shortfall; for example,
            // minimum 50 and amount 30 reports 20 remaining.
            if (amount < paymentData.generateQuote.minAmountToRestoreAccount) {
                successPageData.title = context.getString(R.string.otp_success_standard_title);
                successPageData.remainingInfo = context.getString(R.string.otp_success_standard_remaining, convertToMoneyString(paymentData.generateQuote.minAmountToRestoreAccount - amount));
            } else if (amount < paymentData.generateQuote.totalDue) {
                successPageData.title = context.getString(R.string.otp_success_standard_title_suspended);
                successPageData.remainingInfo = context.getString(R.string.otp_success_standard_remaining_due_by,
                        convertToMoneyString(paymentData.generateQuote.totalDue - amount),
                        getPaymentDueDateLongText());
            } else {
                successPageData.title = context.getString(R.string.otp_success_standard_title_suspended);
                successPageData.remainingInfo = "";
            }
        } else {
            successPageData.title = context.getString(R.string.otp_success_standard_title);
            successPageData.emailInfo = "";
            successPageData.remainingInfo = "";
        }

        successPageData.surveyUrl = TmoPririmex.INSTANCE.getPaymentSurveyUrl();

        successPageData.receiptNameOnAccount = paymentData.nameOnAccount != null ? paymentData.nameOnAccount : "";
        successPageData.receiptTMOAccountNumber = paymentData.banNumber != null ? paymentData.banNumber : "";
        successPageData.receiptReferenceNumber = paymentId;
        successPageData.receiptAuthorizationCode = authCode;
        successPageData.receiptPaymentMethod = getOTPShortPaymentMethodName(context, method);
        successPageData.receiptZip = getBillingZip(method);

        successPageData.details = buildReceiptDetails(context, method, successPageData);

        return successPageData;
    }

    /**
     * Orders the receipt rows; cards add authorization, holder, method and zip rows, while banks
     * add only the routing number, and both end with the transaction type.
     */
    public final LinkedHashMap<String, String> buildReceiptDetails(@NonNull Context context,
                                                              @NonNull PaymentDataModel.PaymentMethodModel method,
                                                              @NonNull OTPSuccessPageData data) {
        final LinkedHashMap<String, String> details = new LinkedHashMap<>();
        details.put(context.getString(R.string.otp_success_standard_name_on_account), data.receiptNameOnAccount);
        details.put(context.getString(R.string.otp_success_standard_account), data.receiptTMOAccountNumber);
        details.put(context.getString(R.string.otp_success_standard_reference), data.receiptReferenceNumber);
        if (method.creditCard != null) {
            details.put(context.getString(R.string.otp_success_standard_authorization), data.receiptAuthorizationCode);
            details.put(context.getString(R.string.otp_success_standard_name_on_card), getCardholderName(method));
            details.put(context.getString(R.string.otp_success_standard_payment), data.receiptPaymentMethod);
            details.put(context.getString(R.string.otp_success_standard_zip), data.receiptZip);
        } else {
            details.put(context.getString(R.string.otp_success_standard_routing), method.bankAccount.routingNumber);
        }
        details.put(context.getString(R.string.otp_success_standard_transaction_type), paymentData.paymentDetails.transactionType);
        return details;
    }

    /**
     * Uses the card number when a card with a number exists, otherwise the bank account number;
     * anything shorter than four characters gives an empty string.
     */
    public String getLastFourUnmasked(@NonNull PaymentDataModel.PaymentMethodModel method) {
        final String number = (method.creditCard != null && method.creditCard.cardNumber != null) ? method.creditCard.cardNumber : method.bankAccount.accountNumber;
        return (number == null || number.length() < 4 ? "" : number.substring(number.length() - 4));
    }

    public String getLongPaymentMethodType(@NonNull Context context, @NonNull PaymentDataModel.PaymentMethodModel method) {
        if (method.creditCard != null) {
            return method.creditCard.type;
        }

        return context.getString(R.string.otp_success_standard_bank_account);
    }

    public final String getCardholderName(@NonNull PaymentDataModel.PaymentMethodModel method) {
        // Chooses the card holder for cards and the bank holder for everything else, so a method
        // must have one or the other.
        return (method.creditCard != null ? method.creditCard.cardHolderName : method.bankAccount.accountHolderName);
    }

    /**
     * Fills the total balance dialog from the quote, so it is meant only for the suspended flow;
     * the total here is the quote's full total due.
     */
    public OTPDetailsTotalBalanceDialogData getOTPDetailsTotalBalanceDialogData() {
        final OTPDetailsTotalBalanceDialogData data = new OTPDetailsTotalBalanceDialogData();
        data.currentBalance = convertToMoneyString(paymentData.generateQuote.currentDueAmount);
        data.pastDueBalance = convertToMoneyString(paymentData.generateQuote.pastDueAmount);
        data.restoreFee = convertToMoneyString(paymentData.generateQuote.totalRestoreFeeWithOutTax);
        data.taxesAndFees = convertToMoneyString(paymentData.generateQuote.totalRestoreTax);
        data.total = convertToMoneyString(paymentData.generateQuote.totalDue);

        data.prettyPrint("<OTP> OTPDetailsTotalBalanceDialogData");

        return data;
    }

    /**
     * Unlike the total balance dialog, its total is the minimum restore amount rather than the
     * full quote total.
     */
    public OTPDetailsPastDueDialogData getOTPDetailsPastDueDialogData() {
        final OTPDetailsPastDueDialogData data = new OTPDetailsPastDueDialogData();

        data.pastDueBalance = convertToMoneyString(paymentData.generateQuote.pastDueAmount);
        data.restoreFee = convertToMoneyString(paymentData.generateQuote.totalRestoreFeeWithOutTax);
        data.taxesAndFees = convertToMoneyString(paymentData.generateQuote.totalRestoreTax);
        data.total = getRestoreBalanceString();

        data.prettyPrint("<OTP> OTPDetailsPastDueDialogData");

        return data;
    }

    /**
     * Only cards carry a billing zip here; banks and cards without an address or zip yield null.
     */
    public final @Nullable String getBillingZip(@NonNull PaymentDataModel.PaymentMethodModel method) {
        final BillingAddressModel addr = (method.creditCard != null ? method.creditCard.billingAddress : null);
        if (addr != null && addr.zip != null) {
            return addr.zip;
        }
        return null;
    }

    /**
     * A card counts as usable only when card payments are eligible, its status is VALID in any
     * case, and it is not expired; a bank needs bank eligibility and VALID status. A null
     * eligibility flag counts as not eligible, and a method with neither kind is never usable.
     */
    public final boolean isUsablePaymentMethod(@NonNull PaymentDataModel.PaymentMethodModel method) {
        if (method.creditCard != null) {
            if (paymentData.paymentMethods.eligibleForCardPayment != null && paymentData.paymentMethods.eligibleForCardPayment) {
                return ("VALID".equalsIgnoreCase(method.creditCard.paymentMethodStatus) && !method.creditCard.isCardExpired);
            }
        } else if (method.bankAccount != null && paymentData.paymentMethods.eligibleForBankPayment != null && paymentData.paymentMethods.eligibleForBankPayment) {
            return ("VALID".equalsIgnoreCase(method.bankAccount.paymentMethodStatus));
        }
        return false;
    }

    public final boolean isEligibleForOtp() {
        final boolean isEligibleForCardPayment = paymentData.paymentMethods.eligibleForCardPayment != null && paymentData.paymentMethods.eligibleForCardPayment;
        final boolean isEligibleForBankPayment = paymentData.paymentMethods.eligibleForBankPayment != null && paymentData.paymentMethods.eligibleForBankPayment;
        return isEligibleForCardPayment || isEligibleForBankPayment;
    }

    /**
     * Parses a yyyy-MM-dd string and re-formats it with the given pattern; on a parse failure the
     * error is logged and the original string is returned unchanged.
     */
    public final String formatDate(String format, @NonNull String date) {
        try {
            final SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final Date parsedDate = input.parse(date);
            if (parsedDate != null) {
                final SimpleDateFormat output = new SimpleDateFormat(format, Locale.getDefault());
                return output.format(parsedDate);
            }
        } catch (ParseException e) {
            TmoLog.e(e);
        }
        return date;
    }

    @NonNull
    public final String getCardBrandName(String brand) {
        if (Verify.isEmpty(brand)) {
            return "";
        } else {
            String name;
            switch (brand) {
                case "AMEX":
                case "AMERICANEXPRESS":
                    name = "American Express";
                    break;
                case "DISC":
                case "DISCOVER":
                    name = "Discover";
                    break;
                case "MSCD":
                case "MASTERCARD":
                    name = "Mastercard";
                    break;
                case "VISA":
                    name = "Visa";
                    break;
                default:
                    name = "";
            }
            return name;
        }
    }

    /**
     * Prefers the user's nickname; otherwise a card shows its brand name from getCardBrandName and
     * a bank shows the generic bank label.
     */
    public final String getDisplayName(@NonNull Context context, @NonNull PaymentDataModel.PaymentMethodModel method) {
        if (method.creditCard != null) {
            return !isEmpty(method.creditCard.nickName) ? method.creditCard.nickName : getCardBrandName(method.creditCard.type);
        } else {
            return !isEmpty(method.bankAccount.nickName) ? method.bankAccount.nickName : context.getString(R.string.auto_pay_method_bank);
        }
    }

    /**
     * AutoPay counterpart of getOTPShortPaymentMethodName, using four asterisks and the short bank
     * label.
     */
    public String getShortPaymentMethodName(@NonNull Context context, @NonNull PaymentDataModel.PaymentMethodModel method) {
        String paymentMethod = "";
        if (method.creditCard != null) {
            paymentMethod = method.creditCard.type + " " + getMaskedLastFour(method);
        } else {
            paymentMethod = context.getString(R.string.auto_pay_method_bank_short) + " " + getMaskedLastFour(method);
        }
        return paymentMethod;
    }

    @Nullable
    public final String buildDefaultDescription(@NonNull Context context, boolean isDefault, @Nullable String expiration) {
        String output = null;
        final StringBuilder builder = new StringBuilder();
        if (isDefault) {
            builder.append(context.getString(R.string.otp_edit_method_default));
        }
        if (expiration != null) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(expiration);
        }
        if (builder.length() > 0){
            output = builder.toString();
        }
        return output;
    }
}
