/*
 * Event names and payload classes for the payments flow on the event bus. Each string constant is
 * a distinct key under the "payments." prefix, used to send and match events. Three nested classes
 * implement BusEventData and carry the data for the OPEN_BILL_TAB_WITH_LINK, BILL_INFO_FAILED and
 * PAYMENT_FAILED events. Their public fields are assigned by whoever sends the event.
 */
package com.valsaro.pr.mytmobile.payments.statemachine;

import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.mytmobile.payments.model.PaymentFailure;

/**
 * Contains Event Bus constants and necessary data classes payload, sent through event bus
 */
public class BusEventsPayments {

    /**
     * Posting and listening code compare these string values, so changing a value affects every
     * place that uses the key.
     */
    public static final String BILL_INFO_REQUESTED = "payments.bill_requested";

    public static final String BILL_INFO_FAILED = "payments.get_bill_failed";

    public static final String PAYMENT_IN_PROGRESS = "payments.payment_in_progress";

    public static final String PAYMENT_FAILED = "payments.payment_failed";

    public static final String PAYMENT_COMPLETED = "payments.payment_completed";

    public static final String UNAUTHORIZED = "payments.unauthorized";

    public static final String BILL_INFO_NOT_READY = "payments.bill_not_ready";

    public static final String BILL_INFO_READY = "payments.bill_ready";

    public static final String OPEN_BILL_TAB_WITH_LINK = "payments.open_bill_tab_with_link";

    public static final String DEVICE_HAS_NO_INTERNET = "payments.device_has_no_internet";

    /**
     * The value is "payments.update_payment_card", without the success part of the constant name.
     * Code that matches on the raw string must use that value.
     */
    public static final String UPDATE_PAYMENT_CARD_WITH_SUCCESS = "payments.update_payment_card";
    public static final String PAYMENT_REQUESTED = "payments.payment_requested";

    /**
     * {@link #OPEN_BILL_TAB_WITH_LINK}
     */
    public static final class OpenBillTabWithLink implements BusEventData {
        public String link;

        @Override
        public String toString() {
            // Used when events are logged. A null link prints as "null".
            return "OpenBillTabWithLink {link to be opened in Bill tab =" + link + "}";
        }
    }


    /**
     * {@link #BILL_INFO_FAILED}
     */
    public static final class BillDataFailed implements BusEventData {
        public String failReason;

        @Override
        public String toString() {
            // A null reason prints as "null".
            return "BillDataFailed {bill fail reason =" + failReason + "}";
        }
    }

    /**
     * {@link #PAYMENT_FAILED}
     */
    public static final class PaymentProcessFailed implements BusEventData {
        /**
         * Free-text reason, next to the structured server failure below. Nothing here sets either
         * field, so both are null until the sender fills them.
         */
        public String failReason;
        public PaymentFailure paymentFailure;
    }
}
