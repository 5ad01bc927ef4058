/*
 * Singleton subclass of Processor with no added members, shared through INSTANCE.
 */
package carrier.token;

import com.valsaro.commonssdk.Processor;

import org.jetbrains.annotations.NotNull;

public final class OperationProcessors extends Processor {
    @NotNull
    public static final OperationProcessors INSTANCE = new OperationProcessors();
}
