/*
 * Event bus identifiers for payment events, each a string under the "payments." prefix, together
 * with OpenWithLink, a payload holding a link string and a CeCta.
 */
package com.valsaro.pr.mytmobile.payments;

import com.valsaro.cardengine.coredata.cta.CeCta;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;

public final class BusEventsPayments {
    public static final String UNAUTHORIZED = "payments.unauthorized";
    public static final String OPEN_BILL_TAB_WITH_LINK = "payments.open_bill_tab_with_link";
    public static final String UPDATE_PAYMENT_CARD_WITH_SUCCESS = "payments.update_payment_card";
    public static final String OPEN_PA = "payments.open_pa";

    /**
     * Has public mutable fields and no constructor, so senders fill in the fields after creating
     * the object.
     */
    public static final class OpenWithLink implements BusEventData {
        public String link;
        public CeCta cta;
    }
}
