/*
 * Logs DNS answers for a domain on API 29 and above. resolve sends an asynchronous query through
 * DnsResolver with this object as the callback, and onAnswer or onError logs the result.
 */
package com.valsaro.pr.network.utils

import android.net.DnsResolver
import android.os.Build
import android.os.CancellationSignal

import androidx.annotation.RequiresApi

import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder
import com.valsaro.pr.androidcommon.log.TmoLog

import java.net.InetAddress
import java.util.concurrent.Executors

@RequiresApi(Build.VERSION_CODES.Q)
open class DomainNameServer : DnsResolver.Callback<List<InetAddress>>{
    override fun onAnswer(addresses: List<InetAddress>, rcode: Int) {
        TmoLog.d("DNS resolved. return code: $rcode")
        for (addr in addresses) {
            TmoLog.d("DNS resolved. hostname: ${addr.getCanonicalHostName()}, addr: ${addr.getHostAddress()}")
        }
    }

    override fun onError(error: DnsResolver.DnsException) {
        TmoLog.e(error);
    }

    fun resolve(domain: String="service.example"){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each call creates a new single-thread, low-priority executor, and the callbacks run
            // on it.
            val executor = Executors.newSingleThreadExecutor(TMobileThreadFactoryBuilder().
                    setNameFormat("DNS-%d").setPriority(Thread.MIN_PRIORITY).build())
            val flags = 0
            val cancellationSignal: CancellationSignal? = null
            // A null network queries the default network, and with no cancellation signal the
            // query cannot be cancelled.
            DnsResolver.getInstance().query(null, domain, flags,
                executor, cancellationSignal, this);
        }
    }

}
