/*
 * Combines a string's hash code with a seed and a multiplier.
 */
package auth;

public final class HashCombiner {
  public static int combineHash(String value, int seeding, int multiplier) {
    // The arithmetic wraps on int overflow; for example, hashCode 10 with seed 5 and multiplier 31
    // gives 465.
    return (value.hashCode() + seeding) * multiplier;
  }
}
