// Stand-in (plain) for the networkbench APM SDK's startup.trace.TraceType (not served): what started a trace and what kind of call a unit is.
package com.networkbench.agent.impl.startup.trace;

public class TraceType {
    public enum ActionType {
        AttachBaseContext,
        ActivityCreate,
        BLANK,
        OTHER
    }

    public enum Category {
        OTHER(0),
        NETWORK(1),
        DATABASE(2),
        JSON(3),
        BITMAP(4),
        CUSTOM(5);

        private final int value;

        Category(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
