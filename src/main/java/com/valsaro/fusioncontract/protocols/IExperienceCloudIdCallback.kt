/*
 * Callback that receives an Experience Cloud identifier, which may be null.
 */
package com.valsaro.fusioncontract.protocols

public interface IExperienceCloudIdCallback {
    public fun setExperienceCloudId(experienceCloudId: String?)
}
