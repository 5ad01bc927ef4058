/*
 * Collects per-machine event histories in memory and renders them as PlantUML sequence diagrams,
 * with an RxBus participant sending events to each machine. While the enabled flag is false, the
 * recording calls return at once. Otherwise they build an EventHistoryItem under a shared lock and
 * append it to that machine's list. Two of them go through addItem, which also queues a job on one
 * low-priority background thread that rewrites a cache file with the merged diagram of all
 * machines. setContext must be called before any file is written.
 */
package com.valsaro.pr.androidcommon.statemachine.annotated.history

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RequiresPermission
import com.valsaro.pr.androidcommon.collection.Lists
import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder
import com.valsaro.pr.androidcommon.device.ExternalStorage
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.string.Strings
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs

object StateMachineEventHistory {
    /**
     * Constant false, so every recording method below returns before touching the history.
     */
    private val enabled = false
    private var context: Context? = null
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    /**
     * Keyed by state machine name, and each list keeps items in insertion order. The recording and
     * rendering methods read and write it only while holding lock.
     */
    private val historyByMachine: MutableMap<String, LinkedList<EventHistoryItem>?> =
        HashMap()
    private val lock = ReentrantLock()
    private val threadFactory: ThreadFactory = TMobileThreadFactoryBuilder()
        .setNameFormat("PlantUML-%d")
        .setPriority(Thread.MIN_PRIORITY)
        .build()
    /**
     * A single thread runs file writes one at a time in submission order, so an earlier rewrite
     * never overwrites a later one.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(threadFactory)

    /**
     * Records an accepted event under its handler method name, but unlike the other two recording
     * methods it does not trigger a file write.
     */
    @JvmStatic
    fun append(
        stateMachineName: String,
        currentStateName: String?,
        eventName: String?,
        methodName: String?,
        finalStateName: String?
    ) {
        if (!enabled) {
            return
        }
        lock.withLock {
            val item = EventHistoryItem(Date(), eventName, methodName, currentStateName, finalStateName)
            item.stateMachineName = stateMachineName
            var list = historyByMachine[stateMachineName]
            if (list == null) {
                list = LinkedList()
                historyByMachine[stateMachineName] = list
            }
            list.add(item)
        }
    }

    /**
     * Records an event that was not accepted. The final state is set to the current one, so the
     * timeline shows no state change, and the arrow is drawn red with a cross.
     */
    @JvmStatic
    fun appendEventRejected(
        stateMachineName: String,
        currentStateName: String?,
        eventName: String?,
        eventPayload: String?,
        eventAcceptor: String?
    ) {
        if (!enabled) {
            return
        }
        lock.withLock {
            val item = EventHistoryItem()
            item.stateMachineName = stateMachineName
            item.date = Date()
            item.eventName = eventName
            item.eventPayload = eventPayload
            item.currentStateName = currentStateName
            item.finalStateName = currentStateName
            item.isAccepted = false
            item.eventAcceptor = eventAcceptor
            addItem(stateMachineName, item)
        }
    }

    /**
     * Records an accepted event with its payload taken from the event's toString. The actions list
     * is stored by reference, so later changes by the caller show up in the history.
     */
    @JvmStatic
    fun appendWithActions(
        stateMachineName: String, event: BusEvent,
        currentStateName: String?,
        finalStateName: String?, actionsPerformed: MutableList<String>
    ) {
        if (!enabled) {
            return
        }
        lock.withLock {
            val item = EventHistoryItem()
            item.stateMachineName = stateMachineName
            item.date = Date()
            item.eventName = event.name
            item.eventPayload = event.toString()
            item.currentStateName = currentStateName
            item.finalStateName = finalStateName
            item.isAccepted = true
            item.actions = actionsPerformed
            addItem(stateMachineName, item)
        }
    }

    /**
     * writeToFile does nothing until this is set, and passing null turns file writing off again.
     */
    @JvmStatic
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * For each item, writes the gap since the previous item, a timestamp note, an arrow from
     * RxBus, and a state note when the state changed. Gaps are absolute differences. For example,
     * items at 10:00:00.000, 10:00:00.250 and 10:00:01.900 give gaps of 250 ms and 1650 ms. The
     * 1900 ms total is reported as 1 sec because TimeUnit conversion truncates.
     */
    private fun appendTimeline(sb: StringBuilder, sortedHistory: LinkedList<EventHistoryItem>) {
        var totalTime: Long = 0
        var previousDate: Date? = null
        for (item in sortedHistory) {
            if (previousDate != null) {
                val diff: Long = abs(item.date!!.time - previousDate.time)
                sb.append("...")
                sb.append(diff)
                totalTime += diff
                sb.append(" ms later...\n")
            }
            previousDate = item.date
            sb.append("rnote over RxBus #f1f1f1: ")
            if (item.date != null) {
                sb.append(dateFormat.format(item.date))
            }
            sb.append("\n")
            val arrow = if (!item.isAccepted) " -[#red]>x " else " -[#green]> "
            sb.append("RxBus").append(arrow).append(item.stateMachineName).append(" : ")
            if (!Strings.isNullOrEmpty(item.eventPayload)) {
                // The payload is split on commas, and the pieces are joined by a literal
                // backslash-n that PlantUML renders as a line break. Tokens longer than 100
                // characters keep their first 99 and gain "...", so a 150-character token becomes
                // 102.
                val tokenizer = StringTokenizer(item.eventPayload, ",")
                while (tokenizer.hasMoreTokens()) {
                    var token = tokenizer.nextToken()
                    if (token.length > 100) {
                        token = token.substring(0, 99) + "..."
                    }
                    sb.append(token)
                    if (tokenizer.hasMoreTokens()) {
                        sb.append("\\n")
                    }
                }
            }
            sb.append("\n")
            // note the new state when the event changed it
            if (!item.currentStateName.equals(item.finalStateName, ignoreCase = true)) {
                sb.append("hnote over ").append(item.stateMachineName).append(" : ")
                    .append(item.finalStateName).append("\n")
            }
            sb.append("\n")
        } // end for over history items
        sb.append("== ")
        sb.append(" TOTAL TIME: ")
            .append(TimeUnit.SECONDS.convert(totalTime, TimeUnit.MILLISECONDS))
            .append(" sec ==\n")
    }

    /**
     * Callers must already hold lock, and both callers in this object do. Every single addition
     * schedules a full rewrite of the file. The lint suppression covers the permission that
     * writeToFile declares it needs.
     */
    @SuppressLint("MissingPermission")
    fun addItem(stateMachineName: String, item: EventHistoryItem) {
        var list = historyByMachine[stateMachineName]
        if (list == null) {
            list = LinkedList()
            historyByMachine[stateMachineName] = list
        }
        list.add(item)
        writeToFile(context)
    }


    /**
     * Runs on the executor thread and writes plantuml.txt in the app's external cache directory,
     * creating the file if needed. toPlantUml takes the lock itself, so this waits for any
     * recording still in progress before taking its snapshot.
     */
    class PlantUmlFileWriter(private val context: Context) : Runnable {
        override fun run() {
            val file = File(context.externalCacheDir, "plantuml.txt")
            if (!file.exists()) {
                try {
                    var result = file.createNewFile()
                    TmoLog.d("plantuml file creation result: $result")
                } catch (e: IOException) {
                    TmoLog.w("Cannot create plantuml log file: " + e.localizedMessage)
                    return
                }
            }
            if (!file.canWrite()) {
                TmoLog.w("Cannot write to plantuml log file")
                return
            }
            try {
                // Opening with append set to false means each run replaces the previous contents
                // with the latest full diagram.
                val buf = BufferedWriter(FileWriter(file, false), 8192)
                buf.write(toPlantUml())
                buf.write("\n")
                buf.close()
            } catch (e: Exception) {
                TmoLog.e(e)
            }
        }

    }

    /**
     * Returns silently when external storage is not writable or no context is set. Otherwise it
     * queues the work and returns without waiting for it.
     */
    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun writeToFile(context: Context?) {
        if (!ExternalStorage.isWritable()) {
            return
        }
        if (context == null) {
            return
        }
        executor.submit(PlantUmlFileWriter(context))
    }

    /**
     * Drops every machine's history but leaves the file on disk as last written.
     */
    fun clear() {
        lock.withLock { historyByMachine.clear() }
    }

    /**
     * Builds a diagram for one machine: a header, a note with the first item's starting state,
     * then the timeline. An unknown name or an empty list gives just the participants and a NO
     * EVENTS RECEIVED banner.
     */
    fun toPlantUml(stateMachineName: String?): String {
        lock.withLock {
            val sb = StringBuilder()
            sb.append("@startuml\n")
            sb.append("title ").append("State machine diagram: ").append(stateMachineName).append("\n\n")
            sb.append("participant RxBus\n")
            sb.append("participant ").append(stateMachineName).append("\n")
            val list = historyByMachine[stateMachineName]
            if (Lists.isNullOrEmpty(list)) {
                return sb.append("=== NO EVENTS RECEIVED ===\n").append("\n@enduml\n").toString()
            }
            val first = list?.peekFirst()
            if (first != null) {
                sb.append("hnote over ").append(stateMachineName).append(" : ").append(first.currentStateName)
                    .append("\n")
            }
            appendTimeline(sb, list!!)
            return sb.append("\n@enduml\n").toString()
        }
    }

    /**
     * Declares every machine as a participant and notes each machine's starting state. It then
     * merges all items and sorts them by date, so the timeline interleaves machines. HashMap
     * iteration order is unspecified, so participant order, and the order of items with equal
     * dates, can vary between runs.
     */
    fun toPlantUml(): String {
        lock.withLock {
            val sb = StringBuilder()
            sb.append("@startuml\n")
            sb.append("participant RxBus\n")
            val mergedList = LinkedList<EventHistoryItem>()
            for (stateMachineName in historyByMachine.keys) {
                val list = historyByMachine[stateMachineName]
                mergedList.addAll(list!!)
                sb.append("participant ").append(stateMachineName).append("\n")
            }
            sb.append("\n")
            for (stateMachineName in historyByMachine.keys) {
                val list = historyByMachine[stateMachineName]
                val first = list!!.peekFirst()
                if (first != null) {
                    sb.append("hnote over ").append(stateMachineName).append(" : ").append(first.currentStateName)
                        .append("\n")
                }
            }
            sb.append("\n")
            mergedList.sort()
            if (Lists.isNullOrEmpty(mergedList)) {
                return sb.append("=== NO EVENTS RECEIVED ===\n").append("\n@enduml\n").toString()
            }
            appendTimeline(sb, mergedList)
            return sb.append("\n@enduml\n").toString()
        }
    }
}
