/*
 * Groups connect and read timeouts by feature as interface constants; every value shown is 10000.
 */
package com.valsaro.pr.mytmobile.io;

public class Timeout
{
    public interface AutoPay
    {
        int CANCEL_CONNECT = 10000;
        int CANCEL_READ = 10000;

        int SETUP_CONNECT = 10000;
        int SETUP_READ = 10000;
    }

    public interface OTP {
        int PROCESS_CONNECT = 10000;
        int PROCESS_READ = 10000;
    }
}
