package carrier.token

import com.valsaro.commonssdk.Processor

/**
 * The processor that runs the DAT repository's operations one after another (the carrier token
 * package's shared ProcessorHolder).
 */
object DataRepositoryCreator {
    val processor: Processor
        get() = ProcessorHolder.INSTANCE
}
