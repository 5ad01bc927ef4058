/*
 * Names the two SIM kinds: physical card or embedded eSIM.
 */
package com.valsaro.coredata.inspectororange.model

enum class SimType { PSIM, ESIM }
