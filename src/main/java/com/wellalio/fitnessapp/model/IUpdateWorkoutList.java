/*
 * One-method callback that takes and returns nothing; implementers act on their own state.
 */
package com.wellalio.fitnessapp.model;

public interface IUpdateWorkoutList {
    void updateWorkoutList();
}
