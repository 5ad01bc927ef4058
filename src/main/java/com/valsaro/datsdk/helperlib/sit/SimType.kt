/*
 * Tells a physical SIM apart from an eSIM in CarrierTokenInfo.
 */
package com.valsaro.datsdk.helperlib.sit

enum class SimType {
  SIM,
  ESIM
}
