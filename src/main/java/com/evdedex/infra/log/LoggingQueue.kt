/*
 * Bounded in-memory history of LogLine entries that drops the oldest entry when full. It returns
 * level-filtered copies as lists, as strings, or as one newline-joined block. LPLog owns one
 * instance with capacity 100.
 */
package com.evdedex.infra.log

import java.util.concurrent.LinkedBlockingQueue

class LoggingQueue(maxSize: Int) {
    private val queue: LinkedBlockingQueue<LogLine> = LinkedBlockingQueue(maxSize)

    fun add(line: LogLine) : Boolean {
        // pop oldest items to make place to new item
        while (!queue.offer(line)) {
            queue.remove()
        }
        return true
    }

    fun clear() = queue.clear()

    fun getLogSnapshot(filter: LogLevel) : List<LogLine> {
        val items = mutableListOf<LogLine>()

        queue.forEach { item ->
            if (item.level <= filter) {
                items.add(item)
            }
        }

        return items
    }

    fun getLogSnapshotStringBlock(filter: LogLevel) : String {
        val builder = StringBuilder()
        var isFirst = true

        getLogSnapshotStrings(filter).forEach { line ->
            if (isFirst) {
                isFirst = false
            } else {
                builder.append("\n")
            }

            builder.append(line)
        }

        return builder.toString()
    }

    fun getLogSnapshotStrings(filter: LogLevel) = getLogSnapshot(filter).map { it.toString() }

    fun getSize() = queue.size

    fun isEmpty() = queue.isEmpty()
}
