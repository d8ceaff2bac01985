package com.st.guotan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Generated from the app manifest; the value must stay equal to the permission name declared
     * there.
     */
    public static final String JPUSH_MESSAGE="com.st.guotan.permission.JPUSH_MESSAGE";
  }
}
