/*
 * Decodes a string by shifting each code point within its character range by the first offset plus
 * its position, minus the second offset. CharRange.forCodePoint picks the range, whose decodeChar
 * and encodeChar convert to and from a block-relative offset.
 */
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

public class TripleShiftDecoder extends ShiftDecoderBase {
    public static int scratch = 48;  public static int checkSeed = 1;  public static int moduloBase = 2;  public static int limit = 0; 

    @Override
    public String decode(String input, char offset1ol, char offset2ol) {
        // scratch buffer for unicode chars
        int[] unicodeString = new int[input.length()];

        int totip;
        int checkTot;

        totip = (scratch + checkSeed) * scratch;
        checkTot = scratch * (checkSeed + scratch);
        // integrity check state only; the decoded text does not depend on it
        if (checkTot % moduloBase != 0) {
            scratch = 82;
            limit = computeViableLimit();
        }
        if (totip % moduloBase != limit) {
            scratch = 79;
            limit = computeViableLimit();
        }

        CodePointReader read = new CodePointReader(input);

        // totalChars is both the count of decoded values and the position added to each shift, and
        // it bounds the String built from the buffer.
        int totalChars = 0;
        while (read.hasNext()) {
            int codePage = read.next();
            CharRange shiftBlock = CharRange.forCodePoint(codePage);
            int blockPoint = shiftBlock.decodeChar(codePage);

            // For example, with offset1ol 5 and offset2ol 2, the third value (totalChars 2) shifts
            // up by 5 + 2 - 2 = 5.
            int shiftedCodePage = blockPoint + (offset1ol + totalChars) - offset2ol; 
            int codeChar = shiftBlock.encodeChar(shiftedCodePage);

            unicodeString[totalChars] = codeChar;
            totalChars += 1;
        }
        return new String(unicodeString, 0, totalChars);

    }
public static int computeViableLimit(){return 54;}


}
