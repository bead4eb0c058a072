package cn.symedor.brivirel.newsolution.messsagebean.beanutils;

/**
 * Helpers for values read from untyped JSON maps (Gson reads every number there as a Double).
 */
public class SKTools {

    /** The whole part of the number; an absent number counts as 0. */
    public static int convertDoubleToInt(Double value) {
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }
}
