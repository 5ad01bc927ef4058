/*
 * Room data-access interface for the EventReference table: it inserts, updates and deletes rows,
 * counts them by filter pattern, envelope flag and insert time, and loads capped batches. Each
 * :byFilter or :aFilter argument is a SQL LIKE pattern, so callers supply any % wildcards
 * themselves. The fixed queries treat a filter beginning with "observability" as its own class of
 * event.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EventDao {

    /**
     * Returns the row id Room reports for the inserted row.
     */
    @Insert
    long insertEvent(EventReference event);

    @Query("DELETE FROM EventReference")
    void nukeTable();

    @Delete
    void deleteEvent(EventReference event);

    @Delete
    void deleteEvents(List<EventReference> event);

    @Query("Select * FROM EventReference")
    List<EventReference> selectAllEvents();

    @Query("SELECT COUNT(*) FROM EventReference")
    int countOfAllEvents();

    /**
     * This count and the next split rows by the "observability" prefix; a row whose filter is NULL
     * matches neither LIKE nor NOT LIKE, so it falls in neither count.
     */
    @Query("SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"observability%\"")
    int countObservabilityEvents();

    @Query("SELECT COUNT(*) FROM EventReference WHERE filter NOT LIKE \"observability%\"")
    int nonObservabilityEvents();

    /**
     * The time bound is inclusive here, while the loaders below use a strict < on insertTime.
     */
    @Query("SELECT COUNT(*) FROM EventReference WHERE insertTime <= :aTime AND filter NOT LIKE \"observability%\"")
    int agedNonObservabilityEvents(long aTime);

    /**
     * Returns one row, or null when nothing matches; if several match, only one of them comes
     * back.
     */
    @Query("Select * FROM EventReference WHERE filter LIKE :aFilter")
    EventReference findEventUsingFilter(String aFilter);

    @Query("Select * FROM EventReference WHERE id = :id")
    EventReference findEventById(long id);

    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND hasEnvelope = 0 LIMIT :limit")
    EventReference[] loadEvents(String byFilter, long limit);

    /**
     * The pattern matches "now" anywhere in the filter, not only at the start.
     */
    @Query("SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"%now%\"")
    int countForegroundEvents();

    @Query("SELECT COUNT(*) FROM EventReference WHERE filter LIKE :byFilter")
    int countEventsOfType(String byFilter);

    @Query("SELECT COUNT(*) FROM EventReference WHERE filter LIKE :byFilter AND hasEnvelope = 0")
    int countEventsOfTypeNoEnvelope(String byFilter);

    @Query("SELECT COUNT(*) FROM EventReference WHERE filter LIKE :byFilter AND hasEnvelope = 1")
    int countEventsOfTypeWithEnvelope(String byFilter);

    @Query("SELECT * FROM EventReference WHERE insertTime < :aTime AND hasEnvelope = 0 LIMIT :limit")
    EventReference[] loadEventsOlderThan(long aTime, long limit);

    @Query("SELECT * FROM EventReference WHERE insertTime < :aTime AND hasEnvelope = 1 LIMIT :limit")
    EventReference[] loadEventsStringEventOlderThan(long aTime, long limit);

    /**
     * Only this loader sorts by insertTime, so it alone returns the oldest matches first; the
     * other LIMIT queries return rows in no defined order.
     */
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter ORDER BY insertTime ASC LIMIT :limit ")
    EventReference[] loadEventsOldestEventsToLimit(String byFilter, long limit);

    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND insertTime < :toOld LIMIT :limit")
    EventReference[] loadRemovalCandidatesEvents(String byFilter, long toOld, long limit);

    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND hasEnvelope = 1 LIMIT :limit")
    EventReference[] loadJSONEvents(String byFilter, long limit);

    /**
     * Matches insertTime exactly, to the millisecond.
     */
    @Query("SELECT * FROM EventReference WHERE filter LIKE :byFilter AND insertTime = :aTime LIMIT :limit")
    EventReference[] loadEventsByFilterPriorityTime(String byFilter, long aTime, long limit);

    @Update
    void updateEvent(EventReference event);
}
