/*
 * Parent of Measurment.Columns; its static toArray just returns null.
 */
package com.wellalio.fitnessapp.model;

public class BaseColumn {

    public static String[] toArray() {
        return null;
    }
}
