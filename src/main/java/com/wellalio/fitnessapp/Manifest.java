/*
 * Holds the app's custom permission name string as a constant.
 */
package com.wellalio.fitnessapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.wellalio.fitnessmantras.gcm.permission.C2D_MESSAGE";
  }
}
