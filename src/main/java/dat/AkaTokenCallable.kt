package dat

import android.content.Context
import com.valsaro.datsdk.AkaCallable
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import io.reactivex.Observable

/**
 * Fetches the carrier tokens of the device's SIMs through [AkaCallable] and hands on the list it
 * returns.
 */
class AkaTokenCallable(private val context: Context) {

    @Suppress("UNCHECKED_CAST")
    fun asObservable(): Observable<ArrayList<CarrierTokenInfo>> =
        AkaCallable(context).asObservable().map { it as ArrayList<CarrierTokenInfo> }
}
