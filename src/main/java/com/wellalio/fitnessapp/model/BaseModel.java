/*
 * Empty supertype that the Gson-mapped model classes extend; it adds no state.
 */
package com.wellalio.fitnessapp.model;

public class BaseModel {
}
