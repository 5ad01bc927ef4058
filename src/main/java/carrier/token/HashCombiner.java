package carrier.token;

/**
 * Helper class to combine a hash into hash computation.
 */
public final class HashCombiner {
    public static int combineHash(String s, int currentHash, int factor) {
        // Adds then multiplies, with silent int overflow. A null s throws NullPointerException.
        return (s.hashCode() + currentHash) * factor;
    }
}
