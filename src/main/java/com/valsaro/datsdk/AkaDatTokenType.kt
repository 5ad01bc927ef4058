/*
 * Gives Gson the generic CarrierTokenList type for parsing.
 */
package com.valsaro.datsdk

import com.google.gson.reflect.TypeToken
import dat.CarrierTokenList

class AkaDatTokenType : TypeToken<CarrierTokenList>()
