/*
 * Routes log calls to Timber under a tag taken from one planted Shrub, which Timber accepts as a
 * tree. Until plant runs, or while the Shrub's tag() gives null, every logging method drops its
 * message without logging. minify and subTag change the stored Shrub and return this object, so
 * calls chain.
 */
package com.valsaro.payment.capture.log

import androidx.annotation.VisibleForTesting

import timber.log.Timber

object TmoLog {

    /**
     * Refers only to the tree passed to the latest plant call, while Timber keeps any earlier
     * planted trees too.
     */
    @VisibleForTesting
    var shrub: Shrub? = null

    /**
     * Timber.tag applies to the next log call only, so the tag is read and set again on every
     * call.
     */
    fun d(message: String, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).d(message, *args)
            }
        }
    }

    /**
     * Overloads taking the message before the Throwable swap the order to fit Timber's
     * throwable-first signature.
     */
    fun d(message: String, t: Throwable, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).d(t, message, *args)
            }
        }
    }

    fun d(t: Throwable) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).d(t)
            }
        }
    }

    fun e(t: Throwable, message: String, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).e(t, message, *args)
            }
        }
    }

    fun e(t: Throwable) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).e(t)
            }
        }
    }

    fun e(message: String, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).e(message, *args)
            }
        }
    }

    fun i(message: String, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).i(message, *args)
            }
        }
    }

    fun i(message: String, t: Throwable, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).i(t, message, *args)
            }
        }
    }

    fun i(t: Throwable) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).i(t)
            }
        }
    }

    fun v(message: String, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).v(message, *args)
            }
        }
    }

    fun v(t: Throwable) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).v(t)
            }
        }
    }

    fun v(message: String, t: Throwable, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).v(t, message, *args)
            }
        }
    }

    fun w(message: String, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).w(message, *args)
            }
        }
    }

    fun w(t: Throwable) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).w(t)
            }
        }
    }

    fun w(message: String, t: Throwable, vararg args: Any) {
        shrub?.apply {
            tag()?.let {
                Timber.tag(it).w(t, message, *args)
            }
        }
    }

    /**
     * Sets isMinify on the tree's tagBuilder and does nothing when no tree is planted or
     * tagBuilder is null; returns TmoLog, so TmoLog.minify().subTag("x") chains.
     */
    fun minify() = apply {
        shrub?.apply {
            tagBuilder?.isMinify = true
        }
    }

    /**
     * stackIndex is set before the tree is stored and planted, so the first log call already sees
     * it.
     */
    fun plant(tree: Shrub) {
        tree.apply {
            stackIndex = 5
        }
        shrub = tree
        Timber.plant(tree)
    }

    /**
     * Stores the value on the planted tree; with no tree planted it is dropped, not kept for a
     * later plant.
     */
    fun subTag(subTag: String) = apply {
        shrub?.apply {
            this.subTag = subTag
        }
    }
}
