package unnamed;

/**
 * Network results the payments state machine receives: the bill request's answer or error, and
 * the payment request's answer.
 */
public interface PaymentsCallback {

    void onBillFetchResult(Object response);

    void onBillFetchError(Object error);

    void onPaymentProcessResult(Object response);
}
