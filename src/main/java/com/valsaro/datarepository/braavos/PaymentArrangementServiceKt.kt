/*
 * Holds the sub-workflow header value shared by every service annotation.
 */
@file:JvmName("PaymentArrangementServiceKt")

package com.valsaro.datarepository.braavos

const val PA_SUB_WORKFLOW_ID_VALUE = "PA"
