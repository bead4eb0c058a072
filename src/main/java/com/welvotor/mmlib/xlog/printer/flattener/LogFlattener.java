/*
 * Deprecated alias of Flattener that declares nothing of its own.
 */
package com.welvotor.mmlib.xlog.printer.flattener;

import com.welvotor.mmlib.xlog.flattener.Flattener;

@Deprecated
public interface LogFlattener extends Flattener {
}
