/*
 * The three consent states a setting can hold: OptIn, OptOut and NoConsent.
 */
package com.valsaro.coredata.cxsuppression

enum class ConsentValue {
    OptIn, OptOut, NoConsent;
}
