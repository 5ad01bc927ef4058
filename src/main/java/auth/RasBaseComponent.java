/*
 * Declares an empty abstract base class with no members or behavior.
 */
package auth;

public abstract class RasBaseComponent {
}
