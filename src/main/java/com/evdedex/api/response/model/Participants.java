/*
 * Holds participant ids in one array per role. add builds a longer array and swaps it into the
 * role's field, get and set map a role to its field, and extractAllParticipantsIds flattens every
 * role into one array. The arrays start empty, so get returns an empty array rather than null for
 * a role with no ids.
 */
package com.evdedex.api.response.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The participants of a conversation or dialog, by role.
 */
public class Participants {

    public enum ParticipantRole {
        CONSUMER,
        AGENT,
        ASSIGNED_AGENT,
        MANAGER,
        READER,
        CONTROLLER;

        /** Reads an upper-case role name; an unknown role gives null. */
        public static ParticipantRole parse(String role) {
            if (role == null) {
                return null;
            }
            for (ParticipantRole value : values()) {
                if (value.name().equals(role)) {
                    return value;
                }
            }
            return null;
        }

        /** Reads a role name in any case; an unknown role gives null. */
        public static ParticipantRole getParticipantRole(String role) {
            // Upper-casing first lets "agent" or "Assigned_Agent" match AGENT or ASSIGNED_AGENT,
            // which parse alone would reject.
            return role == null ? null : parse(role.toUpperCase());
        }
    }

    public String[] CONSUMER = new String[0];
    public String[] AGENT = new String[0];
    public String[] ASSIGNED_AGENT = new String[0];
    public String[] MANAGER = new String[0];
    public String[] READER = new String[0];
    public String[] CONTROLLER = new String[0];

    /** Adds the ids to the role's list. */
    public void add(String[] ids, ParticipantRole role) {
        // A null list or role makes add do nothing.
        if (ids == null || role == null) {
            return;
        }
        String[] current = get(role);
        // For example, current ["a"] plus ids ["b","c"] gives ["a","b","c"]; duplicates are kept
        // at this point.
        String[] merged = Arrays.copyOf(current, current.length + ids.length);
        System.arraycopy(ids, 0, merged, current.length, ids.length);
        set(role, merged);
    }

    public void add(List<String> ids, ParticipantRole role) {
        if (ids != null) {
            add(ids.toArray(new String[0]), role);
        }
    }

    /**
     * Role must not be null, because a switch on a null enum throws NullPointerException.
     */
    public String[] get(ParticipantRole role) {
        switch (role) {
            case CONSUMER: return CONSUMER;
            case AGENT: return AGENT;
            case ASSIGNED_AGENT: return ASSIGNED_AGENT;
            case MANAGER: return MANAGER;
            case READER: return READER;
            // The default case serves CONTROLLER, since every other role has its own case.
            default: return CONTROLLER;
        }
    }

    private void set(ParticipantRole role, String[] ids) {
        switch (role) {
            case CONSUMER: CONSUMER = ids; break;
            case AGENT: AGENT = ids; break;
            case ASSIGNED_AGENT: ASSIGNED_AGENT = ids; break;
            case MANAGER: MANAGER = ids; break;
            case READER: READER = ids; break;
            default: CONTROLLER = ids; break;
        }
    }

    /** Every participant id of every role, each once, in role order. */
    public String[] extractAllParticipantsIds() {
        // LinkedHashSet removes repeats and keeps the first position of each id. For example,
        // CONSUMER ["c"], AGENT ["a"] and ASSIGNED_AGENT ["a"] give ["c","a"].
        Set<String> all = new LinkedHashSet<>();
        for (ParticipantRole role : ParticipantRole.values()) {
            for (String id : get(role)) {
                if (id != null) {
                    all.add(id);
                }
            }
        }
        return new ArrayList<>(all).toArray(new String[0]);
    }
}
