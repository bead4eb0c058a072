/*
 * Declares an empty Serializable type with no fields or behaviour.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

public class ResultObject implements Serializable{
}
