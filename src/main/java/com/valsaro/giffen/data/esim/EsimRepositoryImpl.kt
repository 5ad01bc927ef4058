package com.valsaro.giffen.data.esim

/**
 * Error code values read by callers; 0 and 1 must stay distinct.
 */
const val ENGINEER_SDK_ERROR_CODE = 0
const val SIM_LOCKED_ERROR_CODE = 1
