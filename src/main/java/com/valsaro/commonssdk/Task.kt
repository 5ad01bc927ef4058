/*
 * Defines a base for chained work steps: each task gets shared operation data plus the previous
 * step's result, and may point to a follow-up task for success and another for failure. Events go
 * out through a channel that must be assigned before sendResult is called.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.channels.SendChannel

@Keep
abstract class Task(
    var successTask: Task? = null,
    var failedTask: Task? = null
) {

    /**
     * Taken from the runtime class, so each subclass reports its own simple name.
     */
    val name: String = this::class.java.simpleName
    lateinit var channel: SendChannel<Event>

    @Throws(
        CustomException.TimeNotAvailableException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract suspend fun runTask(opData: HashMap<String, Any>, result: Result<Any>?): Result<Any>?

    suspend fun sendResult(event: Event) = channel.send(event)
}
