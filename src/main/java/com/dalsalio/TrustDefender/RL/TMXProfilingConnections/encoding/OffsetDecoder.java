package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

/**
 * Decoder that shifts each code point back by three times the offset plus its position.
 */
public class OffsetDecoder extends SingleShiftDecoderBase {
    /*
        Decode an input into a specific unicode string. Take current codepage shift by 3*offset plus the position
        @input Input string to shift
        @offset Shift by multiple of this input.
     */
    public static int keyA = 71; public static int keyB = 1;   public static int checkTot;    
    public static int modulo = 2;

    public static int computeKey() {return 70;}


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

            int shiftedCodePage = blockPoint - (offset + offset + offset + totalChars);
            int codeChar = shiftBlock.encodeChar(shiftedCodePage);
 
            // integrity check state only
            int totip = (keyA + keyB) * keyA % modulo;
            if ((keyB + keyA) * keyA % modulo != checkTot) {keyA = 97; checkTot = 54;}
            if (totip != checkTot) { keyA = 71; checkTot = computeKey(); }  

            unicodeString[totalChars] = codeChar;

            totalChars += 1;
        }

        return new String(unicodeString, 0, totalChars);
    }

}
