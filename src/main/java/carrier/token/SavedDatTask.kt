/*
 * Looks up a saved token of the requested DATType in runTimeData.datPrefs, returning
 * Result.Success with its string or an ExceptionError when none is usable. For LDat and EDat, the
 * stored DH and RSA public keys are compared with the current ones. A mismatch or an expired token
 * clears the server public key, EDAT and LDAT together, and the lookup yields null. AKADat checks
 * only the RSA key and clears only AKADAT. runTask passes this, so the datType fixed at
 * construction picks the branch.
 */
package carrier.token

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper

class SavedDatTask(val runTimeData: RunTimeData, val datType: DATType) : Task() {

    @Throws(CustomException.TimeNotAvailableException::class)
    fun getSavedDat (task: SavedDatTask): Result<Any> {
        val datPrefs = task.runTimeData.datPrefs
        val datResult: String? = when (task.datType) {
            DATType.LDat -> {
                //check to see if the DH or RSA public key has changed
                val prevCryptoKey = datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null)
                val newCrypto = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
                if(newCrypto != prevCryptoKey ||
                    RsaKeyPairHelper.getEncodedRSAPublicKey() != datPrefs.readString(
                    "com.valsaro.datsdk_device_pub_key_rsa", null)) {
                    // EDAT and LDAT are removed together even for an LDat lookup, since both
                    // depend on the same device keys.
                    datPrefs.removeServerPublicKey()
                    datPrefs.removeEDAT()
                    datPrefs.removeLDAT()
                    null
                }
                else datPrefs.LDAT?.let { savedDAT ->
                    if (savedDAT.isNotExpiredUntil()) savedDAT.datStr
                    else {
                        datPrefs.removeServerPublicKey()
                        datPrefs.removeEDAT()
                        datPrefs.removeLDAT()
                        null
                    }
                }
            }
            // This branch mirrors LDat but returns the saved EDAT.
            DATType.EDat -> {
                //check to see if the DH or RSA public key has changed
                val prevCryptoKey = datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null)
                val newCrypto = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
                if(newCrypto != prevCryptoKey ||
                    RsaKeyPairHelper.getEncodedRSAPublicKey() != datPrefs.readString(
                        "com.valsaro.datsdk_device_pub_key_rsa", null)) {
                    datPrefs.removeServerPublicKey()
                    datPrefs.removeEDAT()
                    datPrefs.removeLDAT()
                    null
                }
                else datPrefs.EDAT?.let {  savedDAT ->
                    if (savedDAT.isNotExpiredUntil()) savedDAT.datStr
                    else {
                        datPrefs.removeServerPublicKey()
                        datPrefs.removeEDAT()
                        datPrefs.removeLDAT()
                        null
                    }
                }
            }
            DATType.AKADat -> {
                //check to see if the RSA public key has changed
                if( RsaKeyPairHelper.getEncodedRSAPublicKey() != datPrefs.readString(
                        "com.valsaro.datsdk_device_pub_key_rsa",
                        null)){
                    // An RSA key change discards only AKADAT, leaving the server key, EDAT and
                    // LDAT in place.
                    datPrefs.removeAKADAT()
                    null
                }
                else datPrefs.AKADAT?.let { savedDAT ->
                        if (savedDAT.isNotExpiredUntil()) {
                            savedDAT.datStr
                        }
                        else {
                            datPrefs.removeAKADAT()
                            null
                        }
                }
            }
        }
        // A key change, expiry and absence all give the same error, such as "There is no saved
        // AKADat".
        return if (datResult != null) {
            Result.Success(datResult)
        } else {

            Result.ExceptionError(RuntimeException("There is no saved ${task.datType.name}"))
        }

    }
    @Throws(CustomException.TimeNotAvailableException::class)
    override suspend fun runTask(map: HashMap<String, Any>, result: com.valsaro.commonssdk.Result<Any>?): Result<Any> {

        return getSavedDat(this)
    }
}
