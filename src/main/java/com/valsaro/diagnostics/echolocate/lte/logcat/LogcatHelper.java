/*
 * Runs the logcat command through a Shell, either clearing the log buffer or starting a process
 * that streams entries with year-stamped timestamps.
 */
package com.valsaro.diagnostics.echolocate.lte.logcat;

import javax.inject.Inject;

public class LogcatHelper {

    @Inject
    public LogcatHelper() {

    }

      public void clearLogcat(final Shell shell) {
            shell.exec(new String[]{"logcat", "-c"});
       }

      /**
       * The caller receives the live process and must read and end it.
       */
      public Process getLogcatProcess(final Shell shell) {
            return shell.exec(new String[]{"logcat", "-v", "year"});
      }
}
