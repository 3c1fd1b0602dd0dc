/*
 * Exposes permission names as string constants in the nested permission class; four names carry
 * the app's package prefix, and one is a system permission.
 */
package com.jalvovan.tbr;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.chunyu.xiongou.push.permission.MESSAGE";
    public static final String JPUSH_MESSAGE = "com.chunyu.xiongou.permission.JPUSH_MESSAGE";
    public static final String STATUS_BAR_SERVICE = "android.permission.STATUS_BAR_SERVICE";
    public static final String C2D_MESSAGE = "com.chunyu.xiongou.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.chunyu.xiongou.permission.MIPUSH_RECEIVE";
  }
}
