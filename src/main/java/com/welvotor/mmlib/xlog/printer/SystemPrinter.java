/*
 * Deprecated name for ConsolePrinter; its implicit constructor uses the default flattener.
 */
package com.welvotor.mmlib.xlog.printer;

@Deprecated
public class SystemPrinter extends ConsolePrinter {
}
