/*
 * Configuration for one-time payments: an enable flag, two API URLs, bilingual terms text, min and
 * max amounts, and facts_life_days. These fields have no @Expose, so a Gson instance limited to
 * exposed fields skips them.
 */
package com.valsaro.pr.mytmobile.payments.otp.config;

import com.valsaro.pr.mytmobile.model.TmoModel;
import com.valsaro.pr.mytmobile.payments.common.config.LanguageModel;

public final class OneTimePayment extends TmoModel {

    public Boolean         enabled;
    public String          bill_data_api;
    public String          process_pay_api;
    public LanguageModel   terms_and_conditions;
    public Double          min_amount;
    public Double          max_amount;
    public Integer         facts_life_days;
}
