/*
 * Empty class; XZWeexManager.init stores whatever instance it is given.
 */
package cn.symedor.brivirel.weex.weexmanager;

public class XZWeexService {
}
