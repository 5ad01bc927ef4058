package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Task to be executed in a thread to resolve domain names
 */
public class HostResolver implements Runnable {
    public static int checkSeed; 
    public static int moduleBase = 1; public static int moduleStandard = 2;       public static int checkSeed2;
    private static final String LOG_TAG;

    static {
        checkSeed = 78;
        // integrity check state only
        if (checkSeed * (oneValue() + checkSeed) % moduleStandard != 0) {
            checkSeed = 32;
            checkSeed2 = resetValue();
        }
        LOG_TAG = TmxLog.tagFor(HostResolver.class);
    }

    public static int oneValue() {return  1;}public static int resetValue()  {return  85;}public static int twoValue(){return 2;}

    private final String host;

    public HostResolver(final String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            final String domainName = host;

            TmxLog.Output.logMessage(LOG_TAG, StringDecoder.decodeTwoKeys("", '\u008c', '\u0004'));

            final InetAddress thisAddress = InetAddress.getByName(domainName);

            // integrity check state only
            if ((moduleBase + checkSeed) * checkSeed % twoValue() != checkSeed2) {
checkSeed = resetValue();
checkSeed2 = resetValue();                                            }

            TmxLog.Output.logDetail(LOG_TAG, new StringBuilder().append(StringDecoder.decodeThreeKeys("", '@', '\u0086', '\u0001')).append(thisAddress).append(StringDecoder.decodeTwoKeys("", 'g', '\0')).toString());
        
        } catch (final UnknownHostException uhe) {
            TmxLog.Output.logMessage(LOG_TAG, StringDecoder.decodeTwoKeys("", '6', '\u0003'));
        }
    }
}
