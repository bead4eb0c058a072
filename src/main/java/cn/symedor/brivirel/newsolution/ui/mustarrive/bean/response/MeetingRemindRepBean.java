/*
 * Declares a type with no fields or methods, so an instance carries no data.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

public class MeetingRemindRepBean {
}
