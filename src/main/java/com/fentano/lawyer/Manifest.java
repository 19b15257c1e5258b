/*
 * Holds a single permission-name string constant, nested like the platform's Manifest.permission.
 */
package com.fentano.lawyer;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.umeng.message.lib.permission.MIPUSH_RECEIVE";
  }
}
