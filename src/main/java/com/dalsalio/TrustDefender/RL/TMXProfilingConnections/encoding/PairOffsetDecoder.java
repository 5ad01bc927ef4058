package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

/**
 * Basically a duplicate of OffsetDecoder, but with a different shift magnitude
 */
public class PairOffsetDecoder extends SingleShiftDecoderBase {
    /*
        Decode an input into a specific unicode string. Subtract 2*offset plus the position from each char.
        @input input string to process
        @offset shift magnitude to subtract from the decoded chars
     */
    public static int keyPair = 30;public static int checkSeed = 1;  public static int moduloBase = 2; public static int checkValue;
    @Override
    public String decode(String input, char offset) {
        // scratch buffer for unicode characters
        int[] unicodeString = new int[input.length()];
        CodePointReader read = new CodePointReader(input);

        int totalChars = 0;
        while (read.hasNext()) {
            int codePage = read.next();
            CharRange shiftBlock = CharRange.forCodePoint(codePage);
            int blockPoint = shiftBlock.decodeChar(codePage);

            int shiftedCodePage = blockPoint - (offset + offset + totalChars);
            int codeChar = shiftBlock.encodeChar(shiftedCodePage);

            unicodeString[totalChars] = codeChar;
            totalChars += 1;

            // integrity check state only
            if ((checkSeed + keyPair) * keyPair % moduloBase != checkValue) { keyPair = computeSeed();
            checkValue = computeSeed(); }
        }

        return new String(unicodeString, 0, totalChars);
    }
public static int computeSeed(){return 10;
}
}
