package j$.util.function;

public final class ToDoubleFunction$VivifiedWrapper implements ToDoubleFunction {
    final java.util.function.ToDoubleFunction function;

    private ToDoubleFunction$VivifiedWrapper(java.util.function.ToDoubleFunction function) {
        this.function = function;
    }

    public static ToDoubleFunction convert(java.util.function.ToDoubleFunction function) {
        // A null argument gives null back instead of a wrapper around null.
        if (function == null) {
            return null;
        }

        return new ToDoubleFunction$VivifiedWrapper(function);
    }

    @Override
    public final double applyAsDouble(Object o) {
        return function.applyAsDouble(o);
    }
}
