/*
 * Picks which balance getPaymentAmount charges in the past-due flow: the full total or only the
 * past-due part.
 */
package com.valsaro.pr.mytmobile.payments;

public enum PaymentType {
  TOTAL, PAST_DUE
}
