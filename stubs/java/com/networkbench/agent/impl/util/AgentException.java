// Stand-in (plain) for the networkbench APM SDK's util.AgentException (not served).
package com.networkbench.agent.impl.util;

public class AgentException extends Exception {
    public AgentException(String message) {
        super(message);
    }
}
