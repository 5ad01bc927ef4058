/*
 * A second Gson type token for CarrierTokenList, same as AkaDatTokenType.
 */
package com.valsaro.datsdk

import com.google.gson.reflect.TypeToken
import dat.CarrierTokenList

class AkaDatTokenTypeAlt : TypeToken<CarrierTokenList>()
