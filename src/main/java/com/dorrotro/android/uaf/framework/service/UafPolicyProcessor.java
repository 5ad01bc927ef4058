/*
 * The constructor splits the given authenticators by the disallowed criteria and keeps the allowed
 * ones, plus the AAIDs of the refused ones, in an EligibleAuthenticators. getAcceptedAuthnrs walks
 * each accepted combination and picks, for every criteria set in it, the first eligible
 * authenticator that matches and is not yet used in that option. getAllAuthnrs instead offers each
 * eligible authenticator alone. Both give indexes into the eligible list, not into the
 * constructor's list, and matches does the field-by-field test for both steps.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.garletra.uaf.ver0100.types.Policy;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a UAF policy to the device's authenticators: drops the disallowed ones, then finds
 * which accepted combinations the remaining ones can meet.
 */
public class UafPolicyProcessor {

    /** USER_VERIFY_ALL: every listed method must be present, not just one of them. */
    private static final long USER_VERIFY_ALL = 0x400;

    /**
     * An authenticator chosen for one criteria set; index is its position in the eligible list.
     */
    public static class AcceptedAuthnr {
        public final int index;
        public final String aaid;
        public final List<String> keyIDList;

        public AcceptedAuthnr(int index, String aaid, List<String> keyIDList) {
            this.index = index;
            this.aaid = aaid;
            // Never null, so callers can iterate it directly.
            this.keyIDList = keyIDList != null ? keyIDList : new ArrayList<String>();
        }
    }

    private final List<List<Policy.MatchCriteria>> accepted;
    private final EligibleAuthenticators eligible;

    public UafPolicyProcessor(List<List<Policy.MatchCriteria>> accepted, List<Policy.MatchCriteria> disallowed,
                              List<Authenticator> authenticators) {
        // A null accepted list yields no accepted options.
        this.accepted = accepted != null ? accepted : new ArrayList<List<Policy.MatchCriteria>>();
        List<Authenticator> allowed = new ArrayList<>();
        List<String> disallowedAAIDs = new ArrayList<>();
        for (Authenticator authenticator : authenticators) {
            boolean refused = false;
            if (disallowed != null) {
                for (Policy.MatchCriteria criteria : disallowed) {
                    // One matching disallowed criteria set is enough to refuse.
                    if (matches(criteria, authenticator.getAuthnrInfo())) {
                        refused = true;
                        break;
                    }
                }
            }
            if (refused) {
                // An AAID shared by several refused authenticators is recorded once per
                // authenticator.
                disallowedAAIDs.add(authenticator.getAuthnrInfo().aaid);
            } else {
                allowed.add(authenticator);
            }
        }
        eligible = new EligibleAuthenticators(allowed, disallowedAAIDs);
    }

    public EligibleAuthenticators getEligibleAuthnrs() {
        return eligible;
    }

    /**
     * The accepted combinations the eligible authenticators meet, each as one option: an
     * authenticator for every criteria set of the combination.
     */
    public List<List<AcceptedAuthnr>> getAcceptedAuthnrs() {
        List<List<AcceptedAuthnr>> options = new ArrayList<>();
        List<Authenticator> authenticators = eligible.getAuthenticators();
        for (List<Policy.MatchCriteria> combination : accepted) {
            List<AcceptedAuthnr> option = new ArrayList<>();
            for (Policy.MatchCriteria criteria : combination) {
                AcceptedAuthnr found = null;
                // First fit in eligible order: with eligible X and Y, if both criteria sets of a
                // combination match X, the first takes X and the second can only take Y.
                for (int i = 0; i < authenticators.size() && found == null; i++) {
                    AuthenticatorInfo info = authenticators.get(i).getAuthnrInfo();
                    // Keeps one AAID from filling two criteria sets of the same option.
                    if (matches(criteria, info) && !contains(option, info.aaid)) {
                        // The key IDs come from the criteria, not from the authenticator.
                        found = new AcceptedAuthnr(i, info.aaid, criteria.keyIDs);
                    }
                }
                if (found == null) {
                    // One criteria set without a match rejects the whole combination.
                    option = null;
                    break;
                }
                option.add(found);
            }
            // An empty combination adds no option.
            if (option != null && !option.isEmpty()) {
                options.add(option);
            }
        }
        return options;
    }

    /**
     * Every eligible authenticator as an option of its own.
     */
    public List<List<AcceptedAuthnr>> getAllAuthnrs() {
        List<List<AcceptedAuthnr>> options = new ArrayList<>();
        List<Authenticator> authenticators = eligible.getAuthenticators();
        for (int i = 0; i < authenticators.size(); i++) {
            List<AcceptedAuthnr> option = new ArrayList<>();
            // No key IDs are given, so each option gets an empty list.
            option.add(new AcceptedAuthnr(i, authenticators.get(i).getAuthnrInfo().aaid, null));
            options.add(option);
        }
        return options;
    }

    private static boolean contains(List<AcceptedAuthnr> option, String aaid) {
        for (AcceptedAuthnr accepted : option) {
            if (accepted.aaid.equals(aaid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the authenticator meets every field the criteria set.
     */
    static boolean matches(Policy.MatchCriteria c, AuthenticatorInfo info) {
        // Each test runs only when its criteria field is non-null; a criteria set with every field
        // null matches any authenticator.
        if (c.aaid != null && !c.aaid.contains(info.aaid)) {
            return false;
        }
        if (c.vendorID != null) {
            // The vendor is the AAID part before '#', so "ABCD#0001" gives "ABCD"; an AAID without
            // '#' is used whole.
            String vendor = info.aaid != null && info.aaid.contains("#") ? info.aaid.substring(0, info.aaid.indexOf('#')) : info.aaid;
            if (!c.vendorID.contains(vendor)) {
                return false;
            }
        }
        if (c.userVerification != null) {
            long wanted = c.userVerification;
            // With the all-bit set, the other bits must match exactly: wanted 0x406 needs info
            // bits 0x006, no more and no less. Without it, one shared bit is enough: wanted 0x006
            // accepts info 0x002.
            if ((wanted & USER_VERIFY_ALL) != 0) {
                if ((info.userVerification & ~USER_VERIFY_ALL) != (wanted & ~USER_VERIFY_ALL)) {
                    return false;
                }
            } else if ((info.userVerification & wanted) == 0) {
                return false;
            }
        }
        // Protection, attachment and display fields each pass on any shared bit.
        if (c.keyProtection != null && (info.keyProtection & c.keyProtection) == 0) {
            return false;
        }
        if (c.matcherProtection != null && (info.matcherProtection & c.matcherProtection) == 0) {
            return false;
        }
        if (c.attachmentHint != null && (info.attachmentHint & c.attachmentHint) == 0) {
            return false;
        }
        if (c.tcDisplay != null && (info.tcDisplay & c.tcDisplay) == 0) {
            return false;
        }
        // The short is cast to int, so the lookup compares boxed int values.
        if (c.authenticationAlgorithms != null && !c.authenticationAlgorithms.contains((int) info.authenticationAlgorithm)) {
            return false;
        }
        if (c.assertionSchemes != null && !c.assertionSchemes.contains(info.assertionScheme)) {
            return false;
        }
        if (c.attestationTypes != null) {
            boolean any = false;
            if (info.attestationTypes != null) {
                for (Short type : info.attestationTypes) {
                    // One attestation type in common is enough; an authenticator that lists none
                    // fails this test.
                    any |= c.attestationTypes.contains((int) type);
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }
}
