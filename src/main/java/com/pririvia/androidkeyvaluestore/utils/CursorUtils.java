/*
 * Closes a possibly null cursor, logging any failure from close instead of rethrowing it.
 */
package com.pririvia.androidkeyvaluestore.utils;

import android.database.Cursor;

public class CursorUtils {

  public static void closeCursorQuietly(Cursor cursor) {
    if (cursor != null) {
      try {
        cursor.close();
      } catch (Throwable throwable) {
        LogUtils.d(throwable.getLocalizedMessage());
      }
    }
  }
}
