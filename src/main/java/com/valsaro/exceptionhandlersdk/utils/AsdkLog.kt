/*
 * Routes every logging call through one private log method. That method drops priorities below the
 * current level, formats arguments and appends any stack trace. It then splits long text into
 * logcat-sized chunks and tags each chunk with the calling class, method and line. The debuggable
 * flag is read once at first use and sets the starting level and whether a pretty-printing Gson
 * exists. After enableFileLogging, each chunk is also written through a java.util.logging Logger
 * to rotating files. The timing calls keep labelled start times in a shared concurrent map that
 * startTime fills, endTime clears, and intermediateTime and averageTime read.
 */
package com.valsaro.exceptionhandlersdk.utils

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.valsaro.exceptionhandlersdk.exception.dumpStackTraceToString
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * A utility class that contains various methods for logging messages for debug purpose. It also has a method for enabling
 * logging to a local file
 */
@Keep
object AsdkLog {
  private const val TAG = "ASDKLog"
  /**
   * Chunk size passed to splitEqually: a message of 8000 characters goes out as 3940, 3940 and 120
   * characters.
   */
  private const val MAX_LOG_LENGTH = 3940
  private const val PREFACE_LENGTH = 60
  /**
   * Minimum Android priority that log lets through; set in init and changeable by setLevel.
   */
  private var level: Int

  var enableSCs = false

  /**
   * Read by calledClass: once it is set, the frame at this index is returned directly instead of
   * scanning the stack.
   */
  private var stackIndex: Int? = null
  private var isEnabledFile = false
  /**
   * Maps a label to its timing data; startTime writes entries and endTime removes them.
   */
  private val logMap = ConcurrentHashMap<String, TimingEntry>()
  private val logger: Logger

  val gson: Gson?
  val isDebug: Boolean

  init {
    // True only when the app's ApplicationInfo has FLAG_DEBUGGABLE set; any exception from the
    // context lookup counts as not debuggable.
    isDebug = try {
      val appContext: IAsdkContext = AsdkContextProvider.getContext()
      val applicationInfo: ApplicationInfo = appContext.getApplicationInfo()
      0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    } catch (e: Exception) {
      false
    }

    // Debug builds start at VERBOSE so every priority passes; otherwise the level is ERROR, which
    // drops d, i, v and w calls until setLevel lowers it.
    level = if (isDebug) Log.VERBOSE else Log.ERROR

    // Gson is created only in debug builds, and dJson checks it for null.
    gson = if (isDebug) {
      GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
    } else {
      null
    }
    logger = Logger.getLogger(AsdkLog::class.java.name)
  }

  /**
   * Each priority method passes true for addPreface, so logcat uses the caller's class, method and
   * line as the tag; args go through String.format only when at least one is given.
   */
  @JvmStatic
  fun d(msg: String, throwable: Throwable?, vararg args: Any?) {
    log(Log.DEBUG, msg, true, throwable, *args)
  }

  @JvmStatic
  fun e(msg: String, throwable: Throwable?, vararg args: Any?) {
    log(Log.ERROR, msg, true, throwable, *args)
  }

  @JvmStatic
  fun i(msg: String, throwable: Throwable?, vararg args: Any?) {
    log(Log.INFO, msg, true, throwable, *args)
  }

  @JvmStatic
  fun intermediateTime(label: String?) {
    label?.let { key ->
      val entry = logMap[key]
      if (entry != null) {
        log(
          Log.DEBUG,
          String.format(
            Locale.getDefault(),
            "%s -> %dms",
            key,
            System.currentTimeMillis() - entry.startTime
          ), true, null
        )
      }
    }
  }

  @JvmStatic
  fun v(msg: String, throwable: Throwable?, vararg args: Any?) {
    log(Log.VERBOSE, msg, true, throwable, *args)
  }

  @JvmStatic
  fun w(msg: String, throwable: Throwable?, vararg args: Any?) {
    log(Log.WARN, msg, true, throwable, *args)
  }

  @JvmStatic
  fun d(msg: String, vararg args: Any?) = d(msg, null, *args)

  @JvmStatic
  fun e(msg: String, vararg args: Any?) = e(msg, null, *args)

  @JvmStatic
  fun i(msg: String, vararg args: Any?) = i(msg, null, *args)

  @JvmStatic
  fun intermediateTime(label: String?, splitLabel: String?) {
    label?.let { key ->
      splitLabel?.let {
        val entry = logMap[key]
        if (entry != null) {
          log(
            Log.DEBUG,
            String.format(
              Locale.getDefault(),
              "%s-%S -> %dms",
              key,
              splitLabel,
              System.currentTimeMillis() - entry.startTime
            ), true, null
          )
        }
      }
    }
  }

  @JvmStatic
  fun v(msg: String, vararg args: Any?) = v(msg, null, *args)

  @JvmStatic
  fun w(msg: String, vararg args: Any?) = w(msg, null, *args)

  @JvmStatic
  fun d(throwable: Throwable?) {
    log(Log.DEBUG, "", true, throwable)
  }

  @JvmStatic
  fun e(throwable: Throwable?) {
    log(Log.ERROR, "", true, throwable)
  }

  @JvmStatic
  fun i(throwable: Throwable?) {
    log(Log.INFO, "", true, throwable)
  }

  @JvmStatic
  fun v(throwable: Throwable?) {
    log(Log.VERBOSE, "", true, throwable)
  }

  @JvmStatic
  fun w(throwable: Throwable?) {
    log(Log.WARN, "", true, throwable)
  }

  @JvmStatic
  fun d(throwable: Throwable?, msg: String) {
    log(Log.DEBUG, msg, true, throwable)
  }

  @JvmStatic
  fun e(throwable: Throwable?, msg: String) {
    log(Log.ERROR, msg, true, throwable)
  }

  /**
   * If String.format throws for this format and str, that exception is logged at error level in
   * place of the message.
   */
  @JvmStatic
  fun e(throwable: Throwable?, format: String, str: String) {
    try {
      log(Log.ERROR, String.format(format, str), true, throwable)
    } catch (ex: Exception) {
      this.e(ex)
    }
  }

  @JvmStatic
  fun averageTime(label: String?) {
    label?.let { key ->
      val entry = logMap[key]
      if (entry != null) {
        val elapsedTime = System.currentTimeMillis() - entry.startTime
        entry.totalTime += elapsedTime
        entry.count++
        log(
          Log.DEBUG,
          String.format(
            Locale.getDefault(),
            "%s -> %d - %dms",
            key,
            entry.count,
            entry.totalTime / entry.count
          ), true, null
        )
      }
    }
  }

  /**
   * Logs json string as json
   *
   * @param jsonStr String to be logged as json format.
   */
  @JvmStatic
  fun dJson(jsonStr: String) {
    if (isDebug) {
      // Parsing and re-serialising prints the JSON indented; input that is not a JSON object logs
      // the exception and then the raw text.
      gson?.let { gson ->
        try {
          this.d(gson.toJson(gson.fromJson(jsonStr, JsonObject::class.java)))
        } catch (e: Exception) {
          this.d(e)
          this.d("Error parsing $jsonStr")
        }
      }
    }
  }

  @JvmStatic
  fun dnp(msg: String) {
    // Uses the fixed TAG instead of the caller preface; the trailing null becomes one null
    // argument, so msg still passes through String.format.
    log(Log.DEBUG, msg, false, null, null)
  }

  /**
   * Enables logging to a local file with timestamp.
   *
   * @param fileName The fully qualified path to the log file.
   * @param fileSize The maximum file size permitted for the log file.
   * @param limit The maximum number of files permitted.
   */
  @JvmStatic
  fun enableFileLogging(fileName: String?, fileSize: Int, limit: Int) {
    isEnabledFile = true
    try {
      // fileName is a FileHandler pattern: up to limit files of about fileSize bytes rotate, and
      // true appends to an existing file instead of truncating it.
      val fh = FileHandler(fileName, fileSize, limit, true)
      fh.formatter = LogFormatter()
      logger.addHandler(fh)
      // Keeps records from also reaching the parent handlers.
      logger.useParentHandlers = false
      logger.level = Level.ALL
    } catch (e: IOException) {
      logger.warning("Failed to initialize logger handler.")
    }
  }

  @JvmStatic
  fun endTime(label: String?) {
    label?.let { key ->
      val entry = logMap[key]
      if (entry != null) {
        log(
          Log.DEBUG,
          String.format(
            Locale.getDefault(),
            "%s -> %dms",
            key,
            System.currentTimeMillis() - entry.startTime
          ), true, null
        )
        logMap.remove(key)
      }
    }
  }

  private val calledClass: StackTraceElement
    get() {
      stackIndex?.let {
        return Thread.currentThread()
          .stackTrace[it] //checking if the index is already known
      }
      val stackTrace = Thread.currentThread().stackTrace
      var i = 0
      var foundLogClass = false
      for (element in stackTrace) {
        val isLogClass = element.className.startsWith(AsdkLog::class.java.name)
        foundLogClass = foundLogClass || isLogClass
        if (foundLogClass && !isLogClass) {
          return element //return the first class after this class in the stack.
        }
        i++
      }
      // Reached only when no frame follows AsdkLog's; it stores the stack length and returns a
      // placeholder frame with line -1.
      stackIndex = i
      return StackTraceElement(
        AsdkLog::class.java.name,
        "getCallingStackTraceElement",
        null,
        -1
      )
    }

  private val logPreface: String
    get() {
      return try {
        val ste = calledClass
        var clsName = ste.className
        val dot = clsName.lastIndexOf('.')
        if (dot != -1) {
          clsName = clsName.substring(dot + 1)
        }
        String.format(
          Locale.US,
          "%s:  %s.%s:%d --->",
          TAG,
          clsName,
          ste.methodName,
          ste.lineNumber
        )
      } catch (e: Exception) {
        ""
      }
    }

  @SuppressLint("DefaultLocale")
  private fun log(
    priority: Int,
    msg: String,
    addPreface: Boolean,
    throwable: Throwable?,
    vararg args: Any?
  ) {
    // Android priorities grow with severity, so when the level is ERROR a DEBUG call returns here
    // before any formatting or stack walk.
    if (priority < level) return
    var message = if (args.isEmpty()) {
      msg
    } else {
      String.format(msg, *args)
    }

    val preface = logPreface
    throwable?.let {
      // The trace is appended to the message so it is split and written with it.
      message += ("\n                \n                " + it.dumpStackTraceToString() + "\n                ").trimIndent()
    }
    val messages = Strings.splitEqually(message, MAX_LOG_LENGTH)

    for (m in messages) {
      if (addPreface)
        Log.println(priority, preface, m)
      else Log.println(priority, TAG, m)

      if (isEnabledFile) {
        // The file always gets the caller preface, even when addPreface is false.
        logger.log(Level.ALL, preface + m)
      }
    }
  }

  /**
   * This method can be used to dynamically change the log level
   *
   * @param level The new log level.
   * @see android.util.Log
   */
  @JvmStatic
  fun setLevel(level: Int) {
    AsdkLog.level = level

  }

  @JvmStatic
  fun startTime(label: String?) {
    label?.let {
      val entry = TimingEntry()
      entry.startTime = System.currentTimeMillis()
      logMap[it] = entry
    }
  }

  class TimingEntry {
    var startTime: Long = 0
    var count: Long = 0
    var totalTime: Long = 0
  }

  class LogFormatter : Formatter() {
    private val dateFormat: SimpleDateFormat =
      SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    /**
     * Each file line is the record time as "yyyy-MM-dd HH:mm:ss.SSS", a space, the message and a
     * newline.
     */
    override fun format(logRecord: LogRecord): String {
      return dateFormat.format(Date(logRecord.millis)) + " " + logRecord.message + "\n"
    }
  }
}
