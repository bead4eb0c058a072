/*
 * Declares an empty class with no fields or methods.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.adapter;

public class MustArriveBaseAdapter {
}
