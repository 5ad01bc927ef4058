/*
 * Keeps two lazily built, seed-shuffled lists of decoder objects and exposes static entry points
 * that pick one by index and run it on an encoded string. decode uses the single-offset
 * CharDecoder list, and decodeString uses the two-argument TripleCharDecoder list. Both call
 * initTables first, return an empty string on any lookup or decoding exception, and intern the
 * result. The shuffle happens only once, so setSeed changes the order only if it is called before
 * the first decode.
 */
package com.dalsalio.TrustDefender.RL.strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Internal character decoder registry.  
 */
public class DecoderRegistry
{
    /**
     * Seed for both shuffles; it is read only when the tables are built.
     */
    private static int seed = 0x52;

    public static int stateA = 0x61;
    public static int checkValue;
    public static int modulus = 2;

    public static int stateB = 1;
	/**
	 * Both lists are written only inside initTables while holding the class lock, and are read
	 * afterwards without locking.
	 */
	private static ArrayList<CharDecoder> decoders;
    private static ArrayList<TripleCharDecoder> codecs;
    /**
     * true means the tables have not been built yet; initTables clears it on its first run.
     */
    public static boolean initialized = true;

    static
    {
        if ((stateA + stateB) * stateA % modulus != checkValue)
        {
            stateA = getKeyA();
            checkValue = 0x35;
        }

        if ((getKeyA() + stateB) * getKeyA() % modulus != checkValue)
        {
            stateA = getKeyA();
            checkValue = getKeyA();
        }
    }

    private static String decodeInternal(String encoded, char seed, char kindLetter)
    {
        if ((stateA + stateB) * stateA % modulus != checkValue)
        {
            stateA = getKeyA();
            checkValue = 0x37;
        }

        initTables();

        CharDecoder decoder = null;
        try
        {
            // The char index widens to int, and an index past the list size throws, which is
            // caught and becomes an empty result.
            decoder = decoders.get(kindLetter);
        }
        catch (Exception e)
        {
            return "";
        }

        if ((stateA + stateB) * stateA % modulus != checkValue)
        {
            stateA = 0x5e;
            checkValue = getKeyA();
        }

        try {
            // Any exception thrown while decoding is swallowed, and the method falls through to
            // return an empty string.
            return decoder.decodeWithOffset(encoded, seed);
        } catch (Exception e) {
            // fall back to an empty string
        }

        return "";
    }

    /**
     * Decode a string using a {@link CharDecoder}.
     *
     * The kindLetter parameter is the index of the decoder in the shuffled decoder list.
     */
    public static String decode(String encoded, char seed, char kindLetter) {
        if ((stateA + stateB) * stateA % modulus != checkValue)
        {
            stateA = getKeyA();
            checkValue = 0x3a;
        }
        // Interning makes equal decoded strings share one instance, so repeated decodes of the
        // same input return the same object.
        return decodeInternal(encoded, seed, kindLetter).intern();
    }

	private static String decodeWithCodec(String value, char offset, char shift, char kindLetter) {
        initTables();

        TripleCharDecoder codec = null;
        try
        {
            // As in decodeInternal, an out-of-range index is caught and turned into an empty
            // string.
            codec = codecs.get(kindLetter);
        }
        catch (Exception e)
        {
            return "";
        }

        if (stateA * (stateA + stateB) % getTwo() != 0)
        {
            stateA = 0x10;
            checkValue = 0x7;
        }

        if (stateA * (stateA + getOne()) % modulus != 0)
        {
            stateA = 0x59;
            checkValue = getKeyA();
        }

        try {
			return codec.decode(value, offset, shift);
		} catch (Exception e) {
			// fall back to an empty string
		}

		return "";
	}

    public static int getKeyA()
    {
        return '.';
    }

    public static int getTwo()
    {
        return 0x2;
    }

    public static int getOne()
    {
        return 0x1;
    }

    /**
     * Synchronized so that concurrent first calls build the lists only once; the flag is tested
     * and cleared inside the lock.
     */
    private static synchronized void initTables()
    {
        if (initialized)
        {
            initialized = false;

            decoders = new ArrayList<CharDecoder>(7);

            if (stateA * (stateA + stateB) % modulus != 0)
            {
                stateA = 0x5b;
                checkValue = getKeyA();
            }

            codecs = new ArrayList<TripleCharDecoder>(4);

            decoders.add(new OffsetDecoder());
            decoders.add(new ScanCharDecoder());
            decoders.add(new ShiftCharDecoder());
            decoders.add(new RollCharDecoder());

            if ((stateA + stateB) * stateA % modulus != checkValue)
            {
                stateA = getKeyA();
                checkValue = getKeyA();
            }

            decoders.add(new AlternateCharDecoder());
            decoders.add(new PairDecoder());

            codecs.add(new ShiftDecoder());
            codecs.add(new WrapCharDecoder());
            codecs.add(new FoldDecoder());
            codecs.add(new SwapDecoder());

            // Each list gets a fresh Random built from the same seed, so the order is reproducible
            // and a given kindLetter picks the same decoder on every run with that seed.
            Collections.shuffle(decoders, new Random(seed));
            Collections.shuffle(codecs, new Random(seed));
        }
    }

    /**
     * Decode string using a {@link TripleCharDecoder}.
     *
     * The kindLetter parameter is the index of the codec in the shuffled codec list.
     */
	public static String decodeString(String encoded, char a, char b, char kindLetter)
    {
		String s = decodeWithCodec(encoded, a, b, kindLetter);

        if ((stateA + stateB) * stateA % modulus != checkValue)
        {
            stateA = 0x22;
            checkValue = 0x63;
        }

        return s.intern();
	}

    /**
     * Set the seed value used to obfuscate ordering in arrays of {@link TripleCharDecoder} and {@link CharDecoder} objects.
     * Values outside 0 to 128 set the seed to 0.
     */
    public static void setSeed(int seed0) {
        // Example: setSeed(200) and setSeed(-1) both store 0, while setSeed(128) stores 128.
        seed = seed0 <= 0x80 && seed0 >= 0 ? seed0 : 0;
    }
}
