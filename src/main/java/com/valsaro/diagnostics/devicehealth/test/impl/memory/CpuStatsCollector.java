/*
 * Runs a single snapshot of the top command and hands its output stream to TopAnalyser, keeping
 * the parsed CpuUsage for getCpuUsage. collectStatistics starts the process, parses the output,
 * and calls stop in a finally block. Any exception raised while starting or parsing is rethrown as
 * TestExecutionException.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class CpuStatsCollector
{
  private Process process;
  private InputStream stream;
  private CpuUsage cpuUsage;
  private volatile boolean isRunning;

  private void start() throws IOException
  {
    // A repeated start while a process is already running keeps that process and its stream.
    if (isRunning) {
      return;
    }

    // "-n 1" makes top print one iteration and exit, so the analyser reaches the end of the
    // stream.
    process = Runtime.getRuntime().exec(new String[] { "top", "-n", "1" });
    stream = process.getInputStream();
    isRunning = true;
  }

  private void stop()
  {
    if (!isRunning) {
      return;
    }

    try {
      stream.close();
      process.destroy();
      process = null;
      isRunning = false;
    }
    catch (IOException e) {
      Timber.e(e);
    }
  }

  public void collectStatistics() throws TestExecutionException
  {
    try {
      start();
      cpuUsage = TopAnalyser.create(stream).analyse();
    }
    catch (Exception e) {
      throw new TestExecutionException(e);
    }
    finally {
      stop();
    }
  }

  /**
   * Null until collectStatistics has completed successfully.
   */
  public CpuUsage getCpuUsage() { return cpuUsage; }
}
