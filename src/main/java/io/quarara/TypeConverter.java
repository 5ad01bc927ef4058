package io.quarara;

/**
 * Reads typed values out of received message maps. Numbers are widened to the requested number
 * type, so a JSON integer is accepted where a Double is asked for.
 */
final class TypeConverter {

    private TypeConverter() {
    }

    /** The value as cls, or fallback when it is missing or of another type. */
    static Object convert(Object value, Class<?> cls, Object fallback) {
        if (value == null) {
            return fallback;
        }
        if (cls.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (cls == Double.class) return number.doubleValue();
            if (cls == Float.class) return number.floatValue();
            if (cls == Long.class) return number.longValue();
            if (cls == Integer.class) return number.intValue();
        }
        return fallback;
    }

    /** The value as cls, or null. */
    static Object optValue(Object value, Class<?> cls) {
        return convert(value, cls, null);
    }

    static Object valueOrDefault(Object value, Class<?> cls, Object fallback) {
        return convert(value, cls, fallback);
    }

    /** The value as cls; a missing value or one of another type fails the message. */
    static Object requireValue(Object value, Class<?> cls) throws SerializationError {
        Object converted = convert(value, cls, null);
        if (converted == null) {
            throw new SerializationError("Expected " + cls.getSimpleName() + " but got " + value);
        }
        return converted;
    }

    static float floatOrDefault(Object value, float fallback) {
        Float converted = (Float) convert(value, Float.class, null);
        return converted != null ? converted : fallback;
    }
}
