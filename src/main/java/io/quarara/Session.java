package io.quarara;

/**
 * One live-session record: its id, the code shared with the agent, its state ("pending",
 * "authorizing", "active", "ended"), the agent once one joins, and whether full-device sharing is on.
 */
public class Session {

  /** The agent who joined the session. */
  public static class Agent {
    public final String id;
    public final String name;
    public final String email;

    public Agent(String id, String name, String email) {
      this.id = id;
      this.name = name;
      this.email = email;
    }
  }

  private final String id;
  private final String code;
  private String state;
  private Agent agent;
  private boolean fullDeviceState;

  public Session(String id, String code, String state) {
    this.id = id;
    this.code = code;
    this.state = state;
  }

  public String id() { return id; }

  public String code() { return code; }

  public String getCode() { return code; }

  public String state() { return state; }

  public Agent agent() { return agent; }

  public boolean hasAgent() { return agent != null; }

  public boolean fullDeviceState() { return fullDeviceState; }

  public boolean isPending() { return "pending".equals(state); }

  public boolean isAuthorizing() { return "authorizing".equals(state); }

  public boolean isActive() { return "active".equals(state); }

  public boolean isEnded() { return "ended".equals(state); }

  /** Marks the session ended, tells the SDK's delegate and then the callback. */
  public void end(Callback<Error, Session> callback) {
    state = "ended";
    QuararaIO.instance().sessionEnded(this);
    if (callback != null) {
      callback.call(null, this);
    }
  }

  @Override
  public String toString() {
    return "Session{id=" + id + ", state=" + state + ", hasAgent=" + hasAgent() + "}";
  }
}
