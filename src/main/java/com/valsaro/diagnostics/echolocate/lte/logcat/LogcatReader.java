package com.valsaro.diagnostics.echolocate.lte.logcat;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import javax.inject.Inject;

/**
 * Holds the helpers for reading logcat: the logcat commands and the file utilities. Its fields are
 * filled through the SDK component when it is built.
 */
public class LogcatReader {

    @Inject
    public FileUtils fileUtils;

    @Inject
    public LogcatHelper logcatHelper;

    public LogcatReader() {
        Injection.instance().getComponent().inject(this);
    }
}
