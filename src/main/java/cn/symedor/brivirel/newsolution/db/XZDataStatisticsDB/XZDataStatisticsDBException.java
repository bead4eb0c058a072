package cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB;

/**
 * Raised by the data statistics store when it cannot read or write its table.
 */
public class XZDataStatisticsDBException extends Exception {
}
