/*
 * Holds one coverage-loss record as a plain data holder that Gson maps to and from JSON. It pairs
 * two CoverageLossEnvironment snapshots, one taken at the loss and one at the regain, with a
 * duration number. Values can arrive through the no-args constructor and public fields, through
 * the full constructor, through setters, or through chained with* calls, and all of these write
 * the same three fields. equals, hashCode and toString are built from those fields, so the two
 * snapshots take part through their own equals and hashCode.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
/**
 * Coverage loss details: the environment at loss and at regain of coverage.
 */
public class CoverageLossDetailsIssue {

    @SerializedName("coverageLoss")
    @Expose
    public com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events.CoverageLossEnvironment coverageLoss;

    /**
     * Either snapshot may be null, for example when the JSON omits its key. The commons-lang
     * builders in hashCode and equals accept null without throwing.
     */
    @SerializedName("coverageRegain")
    @Expose
    public com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events.CoverageLossEnvironment coverageRegain;

    /**
     * This is a primitive long, so a missing key leaves it at 0, and 0 cannot be told apart from
     * an absent value. The code does not fix a unit.
     */
    @SerializedName("knownOnDuration")
    @Expose
    public long knownOnDuration;

    /**
     * No args constructor.
     */
    public CoverageLossDetailsIssue() {
    }

    /**
     * @param coverageRegain The coverageRegain
     * @param coverageLoss The coverageLoss
     * @param knownOnDuration The knownOnDuration
     */
    public CoverageLossDetailsIssue(com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events.CoverageLossEnvironment coverageLoss, com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events.CoverageLossEnvironment coverageRegain, long knownOnDuration) {
        // Arguments are stored as given, with no null check and no copy. The caller and this
        // object share the same environment instances.
        this.coverageLoss = coverageLoss;
        this.coverageRegain = coverageRegain;
        this.knownOnDuration = knownOnDuration;
    }

    /**
     * @return The coverageLoss
     */
    public CoverageLossEnvironment getCoverageLoss() {
        return coverageLoss;
    }

    /**
     * @param coverageLoss The coverageLoss
     */
    public void setCoverageLoss(CoverageLossEnvironment coverageLoss) {
        this.coverageLoss = coverageLoss;
    }

    /**
     * Works like setCoverageLoss but returns this, so calls can chain, for example new
     * CoverageLossDetailsIssue().withCoverageLoss(a).withCoverageRegain(b).withKnownOnDuration(5000).
     */
    public CoverageLossDetailsIssue withCoverageLoss(CoverageLossEnvironment coverageLoss) {
        this.coverageLoss = coverageLoss;
        return this;
    }

    /**
     * @return The coverageRegain
     */
    public CoverageLossEnvironment getCoverageRegain() {
        return coverageRegain;
    }

    /**
     * @param coverageRegain The coverageRegain
     */
    public void setCoverageRegain(CoverageLossEnvironment coverageRegain) {
        this.coverageRegain = coverageRegain;
    }

    public CoverageLossDetailsIssue withCoverageRegain(CoverageLossEnvironment coverageRegain) {
        this.coverageRegain = coverageRegain;
        return this;
    }

    /**
     * @return The knownOnDuration
     */
    public long getKnownOnDuration() {
        return knownOnDuration;
    }

    /**
     * @param knownOnDuration The knownOnDuration
     */
    public void setKnownOnDuration(long knownOnDuration) {
        this.knownOnDuration = knownOnDuration;
    }

    public CoverageLossDetailsIssue withKnownOnDuration(long knownOnDuration) {
        this.knownOnDuration = knownOnDuration;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString lists every field by reflection, so a newly added field appears
        // without edits. Nested snapshots print through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same three fields that equals compares, in the same order, so equal objects
        // get equal hash codes. Add any new field to both methods.
        return new HashCodeBuilder()
                .append(coverageLoss)
                .append(coverageRegain)
                .append(knownOnDuration)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // A same-reference check returns true before any field is read.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        // Subclass instances also pass this check.
        if ((other instanceof CoverageLossDetailsIssue) == false) {
            return false;
        }
        CoverageLossDetailsIssue rhs = ((CoverageLossDetailsIssue) other);
        // Fields compare null-safely: two null snapshots match, while one null and one set do not.
        // Non-null snapshots compare through CoverageLossEnvironment.equals.
        return new EqualsBuilder()
                .append(coverageLoss, rhs.coverageLoss)
                .append(coverageRegain, rhs.coverageRegain)
                .append(knownOnDuration, rhs.knownOnDuration)
                .isEquals();
    }

}
