/*
 * Exposes one eagerly created RasProcessor instance through a static field.
 */
package auth;

import com.valsaro.commonssdk.Processor;

import org.jetbrains.annotations.NotNull;

public final class RasProcessor extends Processor {
    @NotNull
    public static final RasProcessor instance = new RasProcessor();
}
