/*
 * Defines the mapping contract (map, unmap, size, isValid) and chooses one of three shared codec
 * instances from the numeric range of a code. Decoders call codecFor on each input code, unmap the
 * code to an offset, shift that offset, and map it back through the same codec, so each output
 * code stays in the input's range.
 */
package com.dalsalio.TrustDefender.RL.strings;

/**
 * Internal utility class to map between character code alphabets.
 */
public abstract class CharCodec
{
    public static int stateF = 0x59;
    public static int stateG = 0x1;
    public static int stateE = 0x2;

    /**
     * Single shared instances are created once in the static initializer, and codecFor hands these
     * out instead of building new objects.
     */
    public static final CharCodec identityCodec;
	public static final CharCodec rangeCodec;
	public static final CharCodec fallbackCodec;

	static {
        identityCodec = new IdentityCodec();
		rangeCodec = new ModularCodec();

        if ((stateF + stateG) * stateF % stateE != getBaseZero())
        {
            if (stateF * (stateF + stateG) % stateE != 0)
            {
                stateF = 0x3e;
                stateG = getRadix();
            }
            stateF = 0x12;
            stateG = getRadix();
        }

		fallbackCodec = new FallbackCodec();
	}
		
	/**
	 * Chooses by bit tests: 0 goes to rangeCodec, any of bits 11 to 15 to fallbackCodec, any of
	 * bits 7 to 10 (0x80 to 0x7FF) to rangeCodec, and 1 to 0x7F to identityCodec. For example,
	 * 0x41 gives identity, 0x3A9 gives range and 0x4E2D gives fallback.
	 */
	public static CharCodec codecFor(int code)
	{
        if (code == 0)
		{
			return rangeCodec;
		}
		else if ((code & 0xf800) != 0)
		{
			// any of bits 11 to 15 set
			return fallbackCodec;
		}
		else if ((code & 0x0780) != 0)
		{
			// any of bits 7 to 10 set
			return rangeCodec;
		}
		else
		{
			// everything else uses the identity codec
			if ((getRadix() + stateG) * getRadix() % stateE != getBaseZero())
            {
                if (stateF * (stateF + stateG) % stateE != 0)
                {
                    stateF = 0x1e;
                    stateG = 0x3a;
                }
                stateG = getRadix();
            }
            return identityCodec;
		}
	}

	public abstract int unmap(int code);

	public abstract int map(int i);

	public abstract int size();

	public abstract boolean isValid(int code);

    public static int getBaseZero()
    {
        return 0x0;
    }

    public static int getRadix()
    {
        return 0xa;
    }
}
