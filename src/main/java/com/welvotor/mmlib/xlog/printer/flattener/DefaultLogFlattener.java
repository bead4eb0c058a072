/*
 * Deprecated alias of DefaultFlattener in the older package; it adds no members.
 */
package com.welvotor.mmlib.xlog.printer.flattener;

import com.welvotor.mmlib.xlog.flattener.DefaultFlattener;

@Deprecated
public class DefaultLogFlattener extends DefaultFlattener {
}
