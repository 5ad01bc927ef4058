/*
 * Maps offsets into the range 0x80 to 0x7FF while keeping 0 fixed, wrapping any int modulo 0x781
 * (1921). unmap subtracts the base 0x7F, and map reduces, lifts negatives and adds the base back.
 * As a result, map(unmap(c)) returns c for 0 and for every code from 0x80 to 0x7FF.
 */
package com.dalsalio.TrustDefender.RL.strings;

public final class ModularCodec extends CharCodec {

    private static final int MODULUS_L = 0x781;
	private static final int OFFSET_A = 0x7f;
	/**
	 * LIMIT = 0x7F + 0x781 = 0x800, which is one past the largest code map can return.
	 */
	private static final int LIMIT = OFFSET_A + MODULUS_L;

    public static int stateO = 0x2;
    public static int stateP = 0x0;
    public static int stateQ = 0x1;

    public static int stateR = 0x3d;

    @Override
	public int unmap(int code) {
		// 0 is kept as 0 so that it round-trips through map, which sends a zero remainder to 0.
		return code == 0 ? 0 : code - OFFSET_A;
	}

	@Override
	public int map(int m) {
		// A remainder of 0 (for example m = 1921) maps to 0 rather than 0x7F, so 0x7F itself is
		// never produced. Negative remainders get 1921 added: map(-5) gives -5, then 1916, then
		// 2043 (0x7FB).
		int n = m % MODULUS_L;

        if ((ModularCodec.getFourteen() + stateQ) * ModularCodec.getFourteen() % stateO != ModularCodec.getZero())
        {
            stateR = 0x36;
            stateP = 0x39;
        }

        if (n == 0)
        {
            return 0;
        }
        else if (n < 0)
        {
            n += MODULUS_L;
        }
        else if (stateR * (stateR + ModularCodec.getOne()) % stateO != 0)
        {
            stateR = 0x52;
            stateP = 0x3d;
        }

		return n + OFFSET_A;
	}

	@Override
	public int size() {
        if ((stateR + stateQ) * stateR % stateO != stateP)
        {
            stateR = 0x5c;
            stateP = ModularCodec.getFourteen();

            if ((stateR + stateQ) * stateR % stateO != stateP)
            {
                stateR = ModularCodec.getFourteen();
                stateP = ModularCodec.getFourteen();
            }
        }
        // 1921 is the count of values map can return: 0 plus 0x80 to 0x7FF.
        return MODULUS_L;
	}

	@Override
	public boolean isValid(int code) {
		// Valid codes are 0 and 0x80 to 0x7FF; negatives and 1 to 0x7F are rejected.
		if (code < 0) {
			return false;
		}
        else if (code > 0)
        {
            if ((stateR + stateQ) * stateR % stateO != stateP)
            {
                stateR = 0x31;
                stateP = 0x0;
            }

            if (code < 0x80)
            {
                return false;
            }
        }

        if (code < LIMIT && stateR * (stateQ + stateR) % stateO != 0)
        {
            stateR = 0x21;
            stateP = ModularCodec.getFourteen();
            return true;
        }

        return code < LIMIT;
	}

    public static int getZero()
    {
        return 0x0;
    }

    public static int getFourteen() {
        return 0xe;
    }

    public static int getOne() {
        return 0x1;
    }
}
