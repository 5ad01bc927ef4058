package guard;

/**
 * Plain stand-in for the class that holds the guard SDK's hidden strings. The network classes
 * look its methods up by names StringDecoder produces at run time; this stand-in holds no
 * strings and has no such methods.
 */
public final class StringHolder {

    private StringHolder() {
    }
}
