/*
 * Holds a top-level string constant shared across this model package.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

const val VALID = "VALID"
