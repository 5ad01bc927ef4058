/*
 * Derives display values and payment requests from one CustomerBillProfile: masked method digits,
 * card icons, formatted balances and dates, and the amount to charge. getPaymentAmount reads the
 * user's preferred type from the shared PaymentData, but only in the past-due flow.
 * generatePaymentProcessBody turns the profile and its first payment method into a JSON body
 * through PaymentBuilder and Gson, and reports a payment attempt to analytics.
 * processPaymentResponseData then reads the server reply, saves the time and amount to
 * PaymentsPreferences, and stores a receipt in PaymentData. Most getters read paymentDetails and
 * the first paymentMethods entry without null checks.
 */
package com.valsaro.pr.mytmobile.payments;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.payments.analytics.PaymentAnalytics;
import com.valsaro.pr.mytmobile.payments.model.BankAccount;
import com.valsaro.pr.mytmobile.payments.model.BillingAddress;
import com.valsaro.pr.mytmobile.payments.model.CreditCard;
import com.valsaro.pr.mytmobile.payments.model.CustomerBillProfile;
import com.valsaro.pr.mytmobile.payments.model.PaymentMethod;
import com.valsaro.pr.mytmobile.payments.model.PaymentReceipt;
import com.valsaro.pr.mytmobile.payments.model.ProcessPayment;
import com.valsaro.pr.mytmobile.payments.statemachine.PaymentBuilder;
import com.valsaro.pr.mytmobile.sharedpreferences.PaymentsPreferences;
import com.valsaro.pr.mytmobile.utils.MoneyHelper;

import org.koin.java.KoinJavaComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PaymentHelper {
    public final CustomerBillProfile billProfile;

    public PaymentHelper(@NonNull CustomerBillProfile customerBillProfile) {
        this.billProfile = customerBillProfile;
    }

    /**
     * The result is 14 digits of day, month, year, hour, minute and second in the device time
     * zone, so two calls within the same second return the same string.
     */
    public static String getOrderNumber() {
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
        return formatter.format(new Date());
    }

    public int getCardTypeImageId() {
        CreditCard creditCard = getPrimaryPaymentMethod().creditCard;
        // For a bank account or a card without a type, the empty string maps to 0, meaning no
        // icon.
        return getCardDrawableId(creditCard != null ? creditCard.type : "");
    }

    public String getDifferentAmountDeepLink() {
        return billProfile.webPaymentCta2;
    }

    @Nullable
    public String getEditPaymentDeepLink() {
        // This is the only getter here that tolerates a null profile.
        return billProfile != null ? billProfile.webPaymentCta1 : null;
    }

    public String getLast4Digits() {
        PaymentMethod pmd = getPrimaryPaymentMethod();
        String last4digits = null;
        CreditCard creditCard = pmd.creditCard;
        if (creditCard != null && creditCard.cardNumber != null) {
            last4digits = String.valueOf(creditCard.cardNumber);
        } else {
            BankAccount bankAccount = pmd.bankAccount;
            if (bankAccount != null) {
                last4digits = bankAccount.accountNumber;
            }
        }
        // A card number ending in 1111 gives "**** 1111"; values shorter than four characters or
        // absent give an empty string.
        if (last4digits != null && last4digits.length() >= 4) {
            String trunc = "**** ";
            return trunc.concat(last4digits.substring(last4digits.length() - 4));
        }
        return "";
    }

    public String getPastDueBalanceString() {
        return MoneyHelper.INSTANCE.convertToMoneyString(getPastDueBalance());
    }

    public String getPaymentLongDate() {
        // Both date getters expect the stored date as yyyy-MM-dd; "MMMM, d" renders a full month
        // name, a comma and the day without a leading zero.
        return formatDate("MMMM, d", billProfile.paymentDetails.paymentDate);
    }

    public String getPaymentShortDueDate() {
        return formatDate("MMM d", billProfile.paymentDetails.paymentDueDate);
    }

    public String getTotalBalanceString() {
        return MoneyHelper.INSTANCE.convertToMoneyString(getTotalBalanceDue());
    }

    public boolean hasValidPastDueAmount() {
        return billProfile.paymentDetails.pastDueBalance != null && billProfile.paymentDetails.pastDueBalance > 0f;
    }

    public boolean isPastDueFlow() {
        // A past-due balance of 50 with a total of 120 is the past-due flow, and 120 with 120 is
        // not. A null total never equals the balance, so any positive past-due amount then counts.
        return billProfile.paymentDetails.pastDueBalance != null && billProfile.paymentDetails.pastDueBalance > 0f && !billProfile.paymentDetails.pastDueBalance.equals(billProfile.paymentDetails.totalBalanceDue);
    }

    /**
     * Bill data is usable when either amount is positive; null paymentDetails or both amounts null
     * or at most zero gives false.
     */
    public boolean isValidBillData() {
        if (billProfile.paymentDetails != null) {
            if ((billProfile.paymentDetails.totalBalanceDue != null && billProfile.paymentDetails.totalBalanceDue > 0f)
                    || (billProfile.paymentDetails.pastDueBalance != null && billProfile.paymentDetails.pastDueBalance > 0f)) {
                return true;
            }
        }
        return false;
    }

    @DrawableRes
    public final int getCardDrawableId(String type) {
        // Only the four card codes below have icons; any other or empty type returns 0.
        if (Strings.isNullOrEmpty(type)) {
            return 0;
        }
        switch (type) {
            case "VISA":
                return R.drawable.ic_card_visa;
            case "MSCD":
                return R.drawable.ic_card_mastercard;
            case "AMEX":
                return R.drawable.ic_card_amex;
            case "DISC":
                return R.drawable.ic_card_discover;
            default:
                return 0;
        }
    }

    public final Float getPastDueBalance() {
        return billProfile.paymentDetails.pastDueBalance;
    }

    public final PaymentMethod getPrimaryPaymentMethod() {
        // Only the first entry is treated as primary, so callers need a non-empty list.
        return billProfile.paymentMethods.get(0);
    }

    public final Float getTotalBalanceDue() {
        return billProfile.paymentDetails.totalBalanceDue;
    }

    @Nullable
    public final String getBillingZip() {
        CreditCard creditCard = getPrimaryPaymentMethod().creditCard;
        BillingAddress billingAddress = creditCard != null ? creditCard.billingAddress : null;
        // Only a credit card's billing address supplies a zip; bank accounts yield null.
        return billingAddress != null && billingAddress.zip != null ? billingAddress.zip : null;
    }

    public JsonObject generatePaymentProcessBody() {
        PaymentMethod pmd = getPrimaryPaymentMethod();
        // The same amount goes into the request and into the attempt event.
        Float amount = getPaymentAmount();
        ProcessPayment processPayment = new PaymentBuilder()
                .withAccountNumber(billProfile.banNumber)
                .withMsisdn(KoinJavaComponent.<LoginManager>get(LoginManager.class).getMsisdn())
                .withAmount(amount)
                .withTransactionType(billProfile.paymentDetails.transactionType)
                .withPaymentMethod(pmd)
                .withBusinessDetails(billProfile.businessDetails)
                .build();

        // Any initialized analytics instance is disposed before getInstance reports the attempt.
        // The success event in processPaymentResponseData fires only if an instance is initialized
        // at that point.
        if (PaymentAnalytics.isInitialized()) {
            PaymentAnalytics.dispose();
        }

        PaymentAnalytics.getInstance().paymentAttempt(getPaymentMethodLabel(pmd), getCardType(pmd),
                Float.toString(amount));

        // Gson serializes the built object to a JSON tree, which is cast to JsonObject for the
        // caller.
        return (JsonObject) new Gson().toJsonTree(processPayment);
    }

    public final String getPaymentMethodLabel(PaymentMethod pmd) {
        if (pmd.creditCard != null) {
            return "Credit Card";
        } else if (pmd.bankAccount != null) {
            return "Bank Account";
        } else {
            return "UNKNOWN";
        }
    }

    @Nullable
    public final String getCardType(PaymentMethod pmd) {
        return pmd.creditCard != null ? pmd.creditCard.type : null;
    }

    public void processPaymentResponseData(@NonNull JsonObject responseObj) {
        JsonElement paymentIdElement = responseObj.get("paymentId");
        // A missing paymentId becomes an empty reference number on the receipt.
        String paymentId = paymentIdElement != null ? paymentIdElement.getAsString() : null;
        if (paymentId == null) {
            paymentId = "";
        }

        JsonElement authCodeElement = responseObj.get("authorizationId");
        String authCode = null;
        if (authCodeElement != null) {
            try {
                authCode = authCodeElement.getAsString();

            } catch (UnsupportedOperationException ignored) {
                authCode = "";
            }
        }

        JsonElement authTimeElement = responseObj.get("authorizationTime");
        // A missing authorization time falls back to the device's current time.
        long authTime = authTimeElement != null ? authTimeElement.getAsLong() :
                System.currentTimeMillis();

        // authorizedAmount wins over chargeAmount; with neither present, 0 is stored.
        float authPaidAmount = 0;
        JsonElement authAmountElement = responseObj.get("authorizedAmount");
        if (authAmountElement != null) {
            authPaidAmount = authAmountElement.getAsFloat();
        } else {
            authAmountElement = responseObj.get("chargeAmount");
            if (authAmountElement != null)
                authPaidAmount = authAmountElement.getAsFloat();
        }

        // This writes through the same preferences class whose last successful transaction time
        // PaymentData formats later.
        new PaymentsPreferences().storeSuccessfulPaymentData(authTime, authPaidAmount);

        PaymentReceipt paymentReceipt = new PaymentReceipt();
        paymentReceipt.receiptNameOnAccount = billProfile.nameOnAccount != null
                ? billProfile.nameOnAccount : "";
        paymentReceipt.receiptTMOAccountNumber = billProfile.banNumber != null
                ? billProfile.banNumber : "";
        paymentReceipt.receiptReferenceNumber = paymentId;
        paymentReceipt.receiptAuthorizationCode = authCode != null ? authCode : "";
        paymentReceipt.receiptPaymentMethod = getLast4Digits();
        paymentReceipt.receiptZip = getBillingZip();

        if (PaymentAnalytics.isInitialized()) {
            PaymentAnalytics.getInstance().paymentSuccess(paymentId);
        }
        // The receipt is kept in shared PaymentData so later steps can read it with
        // getPaymentReceipt.
        PaymentData.getInstance().storePaymentReceipt(paymentReceipt);
    }

    public final String formatDate(String pattern, @NonNull String inputDate) {
        try {
            // Input is parsed as yyyy-MM-dd and re-rendered with the given pattern. On a parse
            // failure the error is logged and the raw input string is returned unchanged.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = formatter.parse(inputDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            return dateFormat.format(date);
        } catch (ParseException ex) {
            TmoLog.e(ex);
            return inputDate;
        }
    }

    public final Float getPaymentAmount() {
        // With a past due of 50 and a total of 120, PAST_DUE charges 50, while TOTAL or no stored
        // choice charges 120. Outside the past-due flow, the total is always charged.
        if (isPastDueFlow()) {
            PaymentType type = PaymentData.getInstance().getUserPreferredPaymentType();
            switch (type) {
                case TOTAL:
                    return getTotalBalanceDue();
                case PAST_DUE:
                    return getPastDueBalance();
                default:
                    // With only two constants this branch runs only if PaymentType gains another
                    // value, which would then charge 0.
                    return 0f;
            }
        } else {
            return getTotalBalanceDue();
        }
    }
}
