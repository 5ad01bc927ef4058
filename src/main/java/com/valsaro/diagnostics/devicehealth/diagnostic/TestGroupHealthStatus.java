/*
 * Immutable pair of a TestGroupStatus and an integer health value for one group.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

public class TestGroupHealthStatus {
    private final int health;
    private final TestGroupStatus status;

    /**
     * The status comes first and the health second.
     */
    public TestGroupHealthStatus(TestGroupStatus testGroupStatus, int health) {
        this.health = health;
        this.status = testGroupStatus;
    }

    public int getHealth() {
        return health;
    }

    public TestGroupStatus getStatus() {
        return status;
    }
}
