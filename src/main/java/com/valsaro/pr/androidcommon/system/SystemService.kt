/*
 * Looks up each system service by its Context constant and casts it to its manager type, so
 * callers don't cast getSystemService themselves. Each call asks the context again, since nothing
 * is cached here, and a null service fails the cast instead of returning null.
 */
package com.valsaro.pr.androidcommon.system

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/**
 * Typed access to the system services the app uses.
 */
object SystemService {

    @JvmStatic
    fun getTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @JvmStatic
    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Asks the application context rather than the one passed in, so the WifiManager is not tied
     * to an Activity or other short-lived context.
     */
    @JvmStatic
    fun getWiFiManager(context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmStatic
    fun getJobScheduler(context: Context): JobScheduler =
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    @JvmStatic
    fun getAlarmManager(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
