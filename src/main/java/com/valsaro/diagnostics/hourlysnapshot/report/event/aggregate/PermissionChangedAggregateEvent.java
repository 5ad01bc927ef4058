/*
 * Collects permission change events for a reporting window in a private list, reached only through
 * addEvent, isEmpty and equality.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

public class PermissionChangedAggregateEvent extends AggregateEventData {

    private List<PermissionChangedEvent> user_permissions_changed = new ArrayList<>();

    public PermissionChangedAggregateEvent(String date_start, String date_end) {
        super(date_start,date_end);
    }

    /**
     * Appends without deduplication, so two equal events are both kept.
     */
    public void addEvent(PermissionChangedEvent event) {
        user_permissions_changed.add(event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionChangedAggregateEvent)) return false;
        // Equality also needs the base class fields to match, and the event lists are compared in
        // order.
        if (!super.equals(o)) return false;

        PermissionChangedAggregateEvent that = (PermissionChangedAggregateEvent) o;

        return user_permissions_changed != null ? user_permissions_changed.equals(that.user_permissions_changed) : that.user_permissions_changed == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (user_permissions_changed != null ? user_permissions_changed.hashCode() : 0);
        return result;
    }

    /**
     * True until the first addEvent call, since the list starts empty and nothing removes from it.
     */
    public boolean isEmpty() {
        return user_permissions_changed.isEmpty();
    }
}
