/*
 * Holds string keys naming two tracked event kinds: list item clicks and view clicks.
 */
package com.brivirel.gintonic;

public class AopConstant {
  public static final String AOP_LISTVIEW_ITEMCLICK ="listview_item_click";
  public static final String AOP_VIEW_CLICK ="view_click";
}
