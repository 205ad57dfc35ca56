/*
 * Pairs a list position with a HealthQuestion in two public fields set by the constructor.
 */
package com.wellalio.fitnessapp.model;

public class HealthQuestionEvent {
    public int position ;
    public HealthQuestion healthQuestion;
    public HealthQuestionEvent(int pos,HealthQuestion healthQuestion){
        this.position = pos;
        this.healthQuestion = healthQuestion;
    }
}
