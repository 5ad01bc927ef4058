// Stand-in for the Quantum Metric Android SDK (com.quantummetric.instrument), not served by the registry.
package com.quantummetric.instrument;

/** Told the session and user cookies whenever they change. */
public abstract class SessionCookieOnChangeListener {
    public abstract void onChange(String sessionCookie, String userCookie);
}
