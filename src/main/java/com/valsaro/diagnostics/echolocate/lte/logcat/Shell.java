package com.valsaro.diagnostics.echolocate.lte.logcat;

public class Shell {
    private final Runtime runtime = Runtime.getRuntime();

    public Process exec(final String[] strings) {
        try {
            return runtime.exec(strings);
        } catch (Throwable e) {
            // rethrow never returns; this throw only satisfies the compiler. Callers may receive
            // an undeclared IOException.
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;  /* rethrow as an unchecked exception so clients don't have to catch it */
    }

}
