/*
 * Declares no fields or methods; it only implements Serializable.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class CommonResponseBean implements Serializable {
}
