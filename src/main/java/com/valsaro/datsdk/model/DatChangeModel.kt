package com.valsaro.datsdk.model

import androidx.annotation.Keep

/**
 * One change of the DAT SDK preferences, posted to DATPrefs/Prefs.datChange: the key written and
 * its new value.
 */
@Keep
data class DatChangeModel(val key: String?, val value: String?)
