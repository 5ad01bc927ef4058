/*
 * Decodes like the single-offset decoder but also adds b, so the i-th code moves by b - (a + i)
 * within its own range codec, and the result keeps the input order.
 */
package com.dalsalio.TrustDefender.RL.strings;

public class ShiftDecoder extends TripleCharDecoder
{
	public static int modulusA = 0x2;
	public static int offsetA = 0x0;

	public static int stateC = 0x3a;

	public static int stateD = 0x1;
	
	@Override
	public String decode(String encoded, char a, char b) {
		// Sized to the char length, with only the first n filled codes copied into the result.
		int[] values = new int[encoded.length()];
		int n = 0;

		CodeIterator iter = new CodeIterator(encoded);

		while (iter.hasNext())
		{
			int code = iter.nextCode();
			
			CharCodec codec = CharCodec.codecFor(code);
			
			if ((stateC + stateD) * stateC % modulusA != ShiftDecoder.getZero())
			{
				stateC = ShiftDecoder.getStateValue();
				stateD = ShiftDecoder.getStateValue();
				
				if ((stateC + ShiftDecoder.getOne()) * stateC % modulusA != offsetA)
				{
					stateC = 0x31;
					offsetA = 0x45;
				}
			}
			
			// Example: code 0x100 with a = 5, b = 3 and n = 1; unmap gives 129, 129 - 6 + 3 = 126,
			// and map gives 253 (0xFD).
			values[n] = codec.map(codec.unmap(code) - (a + n) + b);
			n++;
		}

		return new String(values, 0, n);
	}

	public static int getZero()
	{
		return 0x0;
	}

	public static int getStateValue()
	{
		return 0x5d;
	}
	
	public static int getOne()
	{
		return 0x1;
	}
}
