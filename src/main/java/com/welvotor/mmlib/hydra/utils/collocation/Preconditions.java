/*
 * Static guard helpers. When a check fails they throw NullPointerException or
 * IllegalArgumentException, optionally with the message's string form; otherwise the null checks
 * return the reference they were given.
 */
package com.welvotor.mmlib.hydra.utils.collocation;

public class Preconditions
{
    public static <T> T checkNotNull(T reference)
    {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage)
    {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression)
    {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Thread.interrupted clears the thread's interrupt flag, so once this throws, the flag is no
     * longer set for later code to see.
     */
    public static void checkInterrupt()
    {
        if (Thread.interrupted()) {
            throw new RuntimeException("Interrupt");
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage)
    {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    private Preconditions()
    {}
}
