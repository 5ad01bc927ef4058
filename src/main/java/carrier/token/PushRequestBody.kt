/*
 * Holds the push, device, app and OAuth parameter objects of a request body, serialized by
 * kotlinx.serialization under a fixed serial name rather than the class name. Equality, hashing
 * and toString are written by hand over the same four fields, and toString uses that serial label.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.internal.model.UpdatePushDBRequest")
class PushRequestBody(val push: PushObject,
                      val device: DeviceInfo2,
                      val app: AppObject,
                      val oauthParams : OauthObject){


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushRequestBody) return false
        val that: PushRequestBody = other
        if (push != that.push) return false
        if (device != that.device) return false
        if (app != that.app) return false
        if (oauthParams != that.oauthParams) return false
        return true
    }


    /**
     * Combines the field hashes with multiplier 31 in declaration order, over the same fields
     * equals compares, so objects that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = push.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + app.hashCode()
        result = 31 * result + oauthParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdatePushDBRequest(push=$push, device=$device, app=$app, oauthParams=$oauthParams)"
    }
}
