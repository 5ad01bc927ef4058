package com.valsaro.pr.mytmobile.payments.autopay.model.config;

import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * Holds the AutoPay API endpoints.
 */
public class AutoPay extends TmoModel {
    /**
     * Either URL may be null; AutoPayConfig then uses its built-in default.
     */
    public String signup_api;
    public String cancel_api;
}
