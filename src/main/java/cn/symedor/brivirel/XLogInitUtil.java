package cn.symedor.brivirel;

import android.util.Log;

/**
 * Turns a log level from the settings or the server into one XLog takes (android.util.Log's
 * VERBOSE to ASSERT); a level already in that range stays as it is.
 */
public class XLogInitUtil {
    public static int initXLogLevel(int level) {
        if (level < Log.VERBOSE) {
            return Log.VERBOSE;
        }
        if (level > Log.ASSERT) {
            return Log.ASSERT;
        }
        return level;
    }
}
