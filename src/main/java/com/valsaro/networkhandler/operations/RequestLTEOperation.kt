/*
 * Asks Android's ConnectivityManager for a cellular network with internet capability and blocks
 * the calling thread until one is reported or timeoutSeconds pass. requestLteNetwork registers a
 * NetworkCallback whose onAvailable stores a cellular network and releases a CountDownLatch that
 * the caller waits on. Callers read the outcome through status and getLteNetwork. status is 1000
 * on success and 1300 on a timeout or a caught exception. After success the callback stays
 * registered, so unregisterCallbacks has to be called once the network is no longer needed.
 */
package com.valsaro.networkhandler.operations

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.Operation
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RequestLTEOperation(val context: Context) : Operation() {

    /*
    timeoutSeconds is the amount of time that the API should wait before automatically failing the request.
     */

    private val connectivityManager : ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Set only from onAvailable for a cellular network, and reset to null on a timeout or a caught
     * exception.
     */
    private var lteNetwork : Network? = null
    /**
     * Non-null while a callback is registered; both unregister paths null it, so a second call
     * does nothing.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null


    /**
     * Seconds that requestLteNetwork waits on the latch; with 10 the caller blocks at most ten
     * seconds before status becomes 1300.
     */
    protected var timeoutSeconds : Long = 10

    override fun call() {
        requestLteNetwork()
    }


    fun getLteNetwork(): Network? {
        return lteNetwork
    }

    /**
     * Releases, at garbage collection, a callback that the caller never unregistered.
     */
    protected fun finalize(){
        if(networkCallback != null){
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
        }
    }

    fun unregisterCallbacks(){

        if(networkCallback != null){
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
        }
    }

    fun requestLteNetwork()
    {
        Timber.d("Initiating 'force mobile network' request...")

        // asynchronous call requires us to consume and wait on the call back...
        val latch = CountDownLatch(1)

        networkCallback = object: ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {

                Timber.d("requestNetwork onAvailable")

                val info = connectivityManager.getNetworkCapabilities(network)
                if (null == info) {

                } else {

                    // onAvailable can report a network without cellular transport, such as a Wi-Fi
                    // default network; such a network leaves the latch alone, so the wait goes on.
                    if(!info.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    {
                        Timber.d("No celluar capability yet.")
                    }
                    else
                    {
                        Timber.d("Network capabilities: $info")


                        lteNetwork = network
                        latch.countDown()

                        // we know it's a success...no need to set any additional information
                        status = 1000
                    }
                }
            }

            override fun onLost(network: Network){
                Timber.d("requestNetwork onLost")
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {

                Timber.d("requestNetwork onLosing")
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            }
        }

        try{

            // Below Android N nothing is registered, so the method returns at once with status and
            // lteNetwork unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && networkCallback != null) {

                connectivityManager.registerDefaultNetworkCallback(networkCallback!!)

                val builder = NetworkRequest.Builder()
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                val request = builder.build()
                connectivityManager.requestNetwork(request, networkCallback!!)

                // wait for the callback to report a cellular network
                if (!latch.await(timeoutSeconds, TimeUnit.SECONDS)) {

                    // On timeout the network is cleared and status is set to 1300, while the
                    // callback stays registered until unregisterCallbacks is called.
                    Timber.d("Callback sync failed to complete within the allotted time interval!")
                    lteNetwork = null
                    status = 1300
                }
                else {

                    connectivityManager.setNetworkPreference(ConnectivityManager.TYPE_MOBILE)
                }
            }

        }
        catch(e: InterruptedException){

            Timber.d(e.toString())

            // An interrupted wait counts as a failure: the callback is unregistered right away and
            // the exception is passed to ExceptionHandler.
            status = 1300
            lteNetwork = null

            if(networkCallback != null){
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
                networkCallback = null
            }
            ExceptionHandler.getInstance().handleSystemException(e,e.message)

        }
        catch(e :SecurityException){

            // Registering callbacks or requesting a network throws SecurityException when the app
            // lacks the needed network permission; it is handled like an interrupt but reported as
            // ExceptionCode.SECURITY.
            Timber.d(e.toString())

            status = 1300
            lteNetwork = null

            if(networkCallback != null){
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
                networkCallback = null
            }

            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.SECURITY,e.message)
        }
    }

    companion object
}
