package com.evdedex.messaging.model;

/**
 * Details of the agent in the current conversation, as the agent's profile gives them.
 */
public class AgentData {

    public String mFirstName;

    public String mLastName;

    public String mNickName;

    public String mEmployeeId;

    public AgentData(String firstName, String lastName, String nickName, String employeeId) {
        mFirstName = firstName;
        mLastName = lastName;
        mNickName = nickName;
        mEmployeeId = employeeId;
    }

    @Override
    public String toString() {
        return "AgentData{nickName=" + mNickName + ", employeeId=" + mEmployeeId + "}";
    }
}
