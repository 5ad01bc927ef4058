/*
 * Singleton subclass of Processor that adds nothing, reached through INSTANCE.
 */
package carrier.token;

import com.valsaro.commonssdk.Processor;

import org.jetbrains.annotations.NotNull;

public final class ProcessorHolder extends Processor {

    @NotNull
    public static final ProcessorHolder INSTANCE = new ProcessorHolder();
}
