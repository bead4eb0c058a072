package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;

/**
 * Result of "client/autologin"; the app reads nothing from it beyond the envelope's status.
 */
public class AutoLoginBean implements Serializable {
}
