/*
 * Holds one shared string constant whose value equals its own name.
 */
package com.welvotor.mmlib.hydra.utils;

public class ConstantDefine {
    public final static String INNER_BROKER_PASSWORD = "INNER_BROKER_PASSWORD";

}
