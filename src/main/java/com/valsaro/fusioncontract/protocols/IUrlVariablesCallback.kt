/*
 * Callback that receives URL variables as one nullable string.
 */
package com.valsaro.fusioncontract.protocols

public interface IUrlVariablesCallback {
    public fun setUrlVariables(urlVariables: String?)
}
