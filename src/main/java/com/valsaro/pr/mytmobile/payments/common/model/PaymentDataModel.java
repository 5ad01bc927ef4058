/*
 * Gson model of account payment data, made of nested models. These cover account identity, action
 * links, balances, a payment quote, business codes, stored payment instruments and auto-pay state.
 * Almost every scalar is a boxed type, so a key missing from the JSON stays null rather than
 * becoming zero or false. Callers must null-check before unboxing. Payment methods hold a list of
 * instruments, and each instrument has card and bank slots that share one billing address model.
 * OTPRequestPaymentModel reuses the business details and instrument types.
 */
package com.valsaro.pr.mytmobile.payments.common.model;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

import java.util.ArrayList;

public class PaymentDataModel extends TmoModel {

    public PaymentDataModel() {
    }

    @Expose
    public String banNumber;
    @Expose
    public String email;
    @Expose
    public String nameOnAccount;
    @Expose
    public CtasModel ctas;
    @Expose
    public PaymentDetailsModel paymentDetails;
    @Expose
    public GenerateQuote generateQuote;
    /**
     * Gson matches fields by their exact names unless a naming policy is set, so renaming this
     * field changes the JSON key it reads.
     */
    @Expose
    public BusinessDetailsModel bussinessDetails;
    @Expose
    public PaymentMethodsModel paymentMethods;
    @Expose
    public AutoPayDetailModel autoPayDetails;

    /**
     * Dates, balanceDue and autoPayEligibleDiscount are kept as strings exactly as received;
     * nothing here parses them into numbers or dates.
     */
    public static class AutoPayDetailModel extends TmoModel{
        @Expose
        public Boolean autoPayIndicator;
        @Expose
        public String autoPayDate;
        @Expose
        public String  autoPayRecurringDay;
        @Expose
        public Boolean isBalancePositive;
        @Expose
        public Boolean  autoPayEligibilityInd;
        @Expose
        public String 	autoPayEligibleDiscount;
        @Expose
        public String 	balanceDue;
        @Expose
        public String 	billDueDate;
        @Expose
        public Boolean isInsideBlackoutPeriod;
        @Expose
        public Boolean isSprintMigratedUser;
        @Expose
        public Boolean showMoreMigrationDetails;
    }

    /**
     * One string per action, covering the wallet, the one-time payment options and the auto-pay
     * add options; all are stored as received.
     */
    public static class CtasModel extends TmoModel {
        @Expose
        public String ccsWallet;
        @Expose
        public String otpAddCard;
        @Expose
        public String otpAddBank;
        @Expose
        public String otpModifyMethod;
        @Expose
        public String otpDifferentAmount;

        @Expose
        public String autoPayAddBank;
        @Expose
        public String autoPayAddCard;

    }

    public static class PaymentDetailsModel extends TmoModel {

        @Expose
        public String paymentDueDate;
        /**
         * Amounts are nullable Floats, so a missing key yields null, and unboxing it directly
         * throws.
         */
        @Expose
        public Float  totalBalanceDue;
        @Expose
        public String paymentDate;
        @Expose
        public String transactionType;
        @Expose
        public Float  pastDueBalance;
    }

    /**
     * Quote amounts, all nullable Floats; the total restore fee sits beside its pre-tax part and
     * tax, and this model does not check that they add up.
     */
    public static class GenerateQuote extends TmoModel {

        @Expose
        public String quoteId;
        @Expose
        public Float currentDueAmount;
        @Expose
        public Float pastDueAmount;
        @Expose
        public Float totalDue;
        /**
         * Declared as Object, so Gson keeps its raw shape: a JSON object becomes a map, an array a
         * list and a number a Double.
         */
        @Expose
        public Object lineLevelInfo;
        @Expose
        public Float minAmountToRestoreAccount;
        @Expose
        public Float totalRestoreFee;
        @Expose
        public Float totalRestoreFeeWithOutTax;
        @Expose
        public Float totalRestoreTax;

    }

    public static class BusinessDetailsModel extends TmoModel {

        @Expose
        public String billerCode;
        @Expose
        public String operationType;
        @Expose
        public String orderTypes;
        @Expose
        public String programCode;
        @Expose
        public String productGroup;
        @Expose
        public String businessUnit;
        @Expose
        public String businessSegment;
    }

    /**
     * The eligibility flags are nullable Booleans, so an absent flag is null, which is neither
     * true nor false.
     */
    public static class PaymentMethodsModel extends TmoModel {

        @Expose
        public Boolean isWalletCapacityReached;
        @Expose
        public String codeBank;
        @Expose
        public String codeCredit;
        @Expose
        public Boolean eligibleForBankPayment;
        @Expose
        public Boolean eligibleForCardPayment;
        @Expose
        public Boolean eligibleForStoredCardPayment;
        @Expose
        public Boolean eligibleForStoredBankPayment;
        /**
         * The list keeps the JSON array order; it is null when the key is absent and empty when
         * the array is empty.
         */
        @Expose
        public ArrayList<PaymentMethodModel> paymentInstrumentList;

    }

    /**
     * One stored instrument with card and bank detail slots; OTPRequestPaymentModel sends this
     * type as its payment method.
     */
    public static class PaymentMethodModel extends TmoModel {

        @Expose
        public String walletId;
        @Expose
        public String paymentType;
        @Expose
        public String paymentMethodCode;
        @Expose
        public String code;
        @Expose
        public CreditCardModel creditCard;
        @Expose
        public BankAccountModel bankAccount;
        @Expose
        public Boolean defaultPaymentMethodIndicator;
        @Expose
        public Boolean verificationIndicator;
        @Expose
        public Boolean migrationIndicator;
        @Expose
        public Boolean  isFdp;
        @Expose
        public Boolean  autopayEnabledIndicator;
        @Expose
        public Boolean  isSave;

    }

    /**
     * Expiration is held as a single string field, not as separate month and year values.
     */
    public static class CreditCardModel extends TmoModel {

        @Expose
        public String  cardHolderName;
        @Expose
        public String  cardHolderFirstName;
        @Expose
        public String  cardHolderLastName;
        @Expose
        public String  cardNumber;
        @Expose
        public String  cardAlias;
        @Expose
        public String  nickName;
        @Expose
        public String  cvv;
        @Expose
        public String  expirationMonthYear;
        @Expose
        public BillingAddressModel  billingAddress;
        @Expose
        public String  type;
        @Expose
        public String  status;
        @Expose
        public Boolean storePaymentMethodIndicator;
        @Expose
        public String  paymentMethodStatus;
        /**
         * Unlike the other flags, this is a primitive, so a missing key reads as false rather than
         * null.
         */
        @Expose
        public boolean isCardExpired;
        @Expose
        public String  updateTime;
    }

    public static class BankAccountModel extends TmoModel {

        /**
         * Carries a list of holder names as well as the single-name and first/last-name fields.
         */
        @Expose
        public ArrayList<String> accountHolderNames;
        @Expose
        public String accountHolderName;
        @Expose
        public String accountHolderFirstName;
        @Expose
        public String accountHolderLastName;
        @Expose
        public String accountType;
        @Expose
        public String accountNumber;
        @Expose
        public String routingNumber;
        @Expose
        public String bankAccountAlias;
        @Expose
        public String nickName;
        @Expose
        public BillingAddressModel billingAddress;
        @Expose
        public Boolean storePaymentMethodIndicator;
        @Expose
        public String  status;
        @Expose
        public String updateTime;
        @Expose
        public String  paymentMethodStatus;

    }

    /**
     * Shared by card and bank details; it holds city, country, state and zip fields only.
     */
    public static class BillingAddressModel extends TmoModel {

        @Expose
        public String city;
        @Expose
        public String countryCode;
        @Expose
        public String state;
        @Expose
        public String stateCode;
        @Expose
        public String zip;
    }

}
