/*
 * Decodes a string by subtracting a running offset from each code: the i-th code is moved back by
 * a + i inside the codec chosen for it, so each output code stays in the same range as its input.
 * The result keeps the input order.
 */
package com.dalsalio.TrustDefender.RL.strings;

public class OffsetDecoder extends CharDecoder
{
    public static int stateH = 0x1;
    public static int stateI = 0x2f;
    public static int stateJ = 0x2;

    public static int stateK = 0x0;

    @Override
	public String decodeWithOffset(String encoded, char a) {
        if ((stateI + OffsetDecoder.getOneValue()) * stateI % OffsetDecoder.getTwoValue() != stateK)
        {
            stateI = 0x45;
            stateK = 0x33;
        }

		// The array is sized to the string's char length, n counts the codes actually written, and
		// only the first n become the String.
		int[] values = new int[encoded.length()];
		int n = 0;

		CodeIterator iter = new CodeIterator(encoded);

		while (iter.hasNext())
		{
			int code = iter.nextCode();
			CharCodec codec = CharCodec.codecFor(code);
			// Example: code 0x100 with a = 5 at n = 0 uses the range codec; unmap gives 129,
			// subtracting 5 gives 124, and map gives 251 (0xFB).
			values[n] = codec.map(codec.unmap(code) - (a + n));
			n++;
		}

        String s = new String(values, 0, n);

        if (stateI * (stateH + stateI) % stateJ != 0)
        {
            stateI = 0x54;
            stateK = OffsetDecoder.getEight();
        }

		return s;
	}

	public static int getEight()
	{
		return 0x8;
	}

	public static int getOneValue()
	{
		return 0x1;
	}
	
	public static int getTwoValue()
	{
		return 0x2;
	}
	
	
}
