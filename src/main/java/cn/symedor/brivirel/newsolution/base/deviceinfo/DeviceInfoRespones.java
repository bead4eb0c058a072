/*
 * Declares DeviceInfoRespones, an empty class with no fields or methods.
 */
package cn.symedor.brivirel.newsolution.base.deviceinfo;

public class DeviceInfoRespones {

}
