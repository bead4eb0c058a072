/*
 * Public-field holder for title bar settings: back button flag, navigation icon, logo, and a title
 * as a resource ID or a string.
 */
package cn.symedor.brivirel.msguikit.bean;

/**
 * 通知组件标题栏操作（导航、返回等）
 *
 */
public class ToolBarOptions {

    public boolean isNeedNavigate;          // 是否需要返回按钮

    public int navigateId;                  // 需要自定义的返回图标

    public int logoId;                      // 需要自定义的logo

    public int titleId;                     // 需要自定义的标题ID

    public String titleString;              // 需要自定义的标题String
}
