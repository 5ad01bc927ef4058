/*
 * Enumerates the two SIM kinds used here, PSIM and ESIM.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

enum class SimType { PSIM, ESIM }
