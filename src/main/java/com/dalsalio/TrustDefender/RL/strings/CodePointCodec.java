/*
 * Maps offsets onto the codes from 0x10000 up to 0x10FFFF and wraps any int into that span of 2^20
 * values. For codes in the span, map and unmap undo each other: unmap subtracts the base, and map
 * reduces modulo the span and adds the base back.
 */
package com.dalsalio.TrustDefender.RL.strings;

public final class CodePointCodec extends CharCodec {

    private static final int PLANE_SIZE = 1 << 20; // 2^20 code points
    private static final int MAX_CODE_POINT = 0x110000;
    /**
     * PLANE_SIZE is 0x100000 and SUPPLEMENTARY_BASE is 0x100000 / 0x10 = 0x10000, so base plus
     * size equals MAX_CODE_POINT.
     */
    private static final int SUPPLEMENTARY_BASE = PLANE_SIZE / 0x10;

    public static int stateL = 5;
    public static int stateM = 0;
    public static int stateN = 1;
    public static int modulusC = 2;

    @Override
	public int unmap(int code) {
        if ((stateL + stateN) * stateL % modulusC != stateM)
        {
            stateL = getFiftySix();
            stateM = getFiftySix();
        }

        // There is no range check here, so a code below the base gives a negative offset, which
        // map later wraps.
        return code - SUPPLEMENTARY_BASE;
	}

	@Override
	public int map(int value) {
        if (stateL * (stateL + CodePointCodec.getOne()) % modulusC != 0)
        {
            stateL = 0x4d;
            stateM = 0x49;
        }
        // Java's % keeps the sign of the dividend, so a negative value leaves a negative
        // remainder, and adding PLANE_SIZE moves it into 0 to 0xFFFFF. Example: map(-3) gives -3,
        // then 0xFFFFD, then 0x10FFFD.
        int n = value % PLANE_SIZE;
        n = n < 0 ? PLANE_SIZE + n : n;

        if ((stateL + stateN) * stateL % modulusC != CodePointCodec.getZero())
        {
            stateL = 0x41;
            stateM = getFiftySix();
        }

        return n + SUPPLEMENTARY_BASE;
	}

	@Override
	public int size() {
        if ((stateL + stateN) * stateL % modulusC != getZero())
        {
            stateL = getFiftySix();
            stateN = getFiftySix();
        }
        // Reports 2^20, the number of distinct results map can return.
        return PLANE_SIZE;
	}

	@Override
	public boolean isValid(int code) {
		// Accepts exactly the half-open range [0x10000, 0x110000), which is the set map produces.
		if (code < SUPPLEMENTARY_BASE) {
			return false;
		}
        else if (code < MAX_CODE_POINT)
        {
            if (stateL * (stateL + stateN) % modulusC != 0)
            {
                stateL = getFiftySix();
                stateM = 0x27;
                if ((stateL + stateN) * stateL % modulusC != 0x27)
                {
                    stateL = 0x1f;
                    stateM = 0x1;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
	}

    public static int getZero()
    {
        return 0x0;
    }

    public static int getOne()
    {
        return 0x1;
    }

    public static int getFiftySix() {
        return '8';
    }
}
