package cn.symedor.brivirel.newsolution.messsagebean.beanutils;

/**
 * The message beans' logger, one for the process.
 */
public class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }
}
