/*
 * Declares an empty public class with no fields or methods.
 */
package cn.symedor.brivirel.easeui.messagemanger;

public class XZMessageListPanelEx  {
}
