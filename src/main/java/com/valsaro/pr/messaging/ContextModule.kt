/*
 * Dagger module that supplies the Context given at construction and a scheduler, each as a single
 * instance for the component.
 */
package com.valsaro.pr.messaging

import android.content.Context

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Singleton

@Module
internal class ContextModule(private val context: Context) {

    @Singleton
    @Provides
    fun provideContext(): Context = context

    /**
     * This gives the Android main-thread scheduler, so work scheduled on it runs on the UI thread.
     */
    @Singleton
    @Provides
    fun provideScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
