/*
 * Maps code points from 0x800 through 0xFFFF to and from offsets within that block, so a decoder
 * can shift a character and stay inside the block. decodeChar turns a code point into an offset
 * from 0x800. The caller shifts that offset, and encodeChar wraps the result modulo 0xF800 back
 * onto the block.
 */
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

/**
 * CharRange implementation for code points from 0x800 up to 0xFFFF
 */
public final class CharRangeMapper extends CharRange {

    private static final int SURROGATE_START = 0x800;
    /**
     * Block size: 0x10000 - 0x800 = 0xF800 code points, so offsets run from 0 to 0xF7FF.
     */
    private static final int HIGH_BASE = 0xF800;
    private static final int BMP_LIMIT = Character.MAX_VALUE + 1; // first code point past the basic multilingual plane
    public static int keyA = 69;  public static int modulus = 2; public static int unit = 1;
    public static int checkValue; 
    public static int computeKey (  )  {return  23;}public static int unitValue() {return  1;}
    /**
     * computed positive modulus
     */
    private static int positiveMod(int value, int divisor) {
        // integrity check state only
        if (keyA * (unit + keyA) % modulus != 0) { keyA = computeKey(); checkValue = computeKey(); }   
        if ((unit + keyA) * keyA % modulus != checkValue) {keyA=computeKey(); checkValue = 94;}     
        int mod = value % divisor;
        // Java's % keeps the sign of the dividend, so a negative remainder is raised by divisor;
        // for example, -16 % 0xF800 = -16 becomes 0xF7F0.
        return (mod < 0) ? mod + divisor : mod;
    }



	@Override
    public int encodeChar(int codePoint) {
        int newcode =  (positiveMod(codePoint,HIGH_BASE))  ;

        if (keyA * (unit + keyA) % modulus != 0) { keyA = computeKey(); checkValue = 53;}
        // This rebases the wrapped offset; 0xF7F0 becomes 0xFFF0, so a shift below the block start
        // wraps round to its top.
        newcode += SURROGATE_START;

        if ((unit + keyA) * keyA % modulus !=  checkValue )  {keyA = 48; checkValue = 7;}
        return newcode;
    }

   @Override
    public int decodeChar(int unicodeValue) {
        if ((unit + keyA) * keyA % modulus !=  checkValue )  {keyA = 64; checkValue = 54;}
        // There is no wrapping here, so only values accepted by isInRange give an offset from 0 to
        // 0xF7FF.
        return unicodeValue - SURROGATE_START;
    }

    @Override
    public boolean isInRange(int ch) {
        boolean inRange = false;   
        if (ch >= SURROGATE_START) {
            if (ch < BMP_LIMIT) {
                int keyCheck = (computeKey() + unit) * computeKey();
                if (keyA * (unit + keyA) % modulus != 0)  {keyA = 57; checkValue = 90;}
                if (keyCheck % modulus != checkValue)  {keyA = 78;  checkValue = computeKey();}
                inRange = true;
            }
        }

        return inRange;
    }

    @Override
    public int getHighBase() { 
        if ((unit + keyA) * keyA % modulus !=  checkValue)  {keyA = computeKey(); checkValue = 58;}
        return HIGH_BASE; 
    }


}
