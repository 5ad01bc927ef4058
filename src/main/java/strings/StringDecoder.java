package strings;

/**
 * Plain stand-in for the helper that turns the guard SDK's hidden method names back into text.
 * It decodes nothing: every call returns the text it was given, so the callers' reflective
 * look-ups on StringHolder find no method and fail as they would with a missing name.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decodeTwoKeys(String encoded, char firstKey, char secondKey) {
        return encoded;
    }

    public static String decodeThreeKeys(String encoded, char firstKey, char secondKey, char thirdKey) {
        return encoded;
    }
}
