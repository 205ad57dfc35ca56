/*
 * Holds one health question as Gson maps it: "id" and "name" fill the id and text, "descriptive"
 * and "description" fill two more strings, and "answer" fills an int. Plain getters and setters
 * read and write the fields with no checks.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthQuestion extends BaseModel implements Serializable {

    @Expose
    @SerializedName("id")
    private String question_id;
    @Expose
    @SerializedName("name")
    private String question_text;
    @Expose
    private int answer = -1;

    @Expose
    @SerializedName("descriptive")
    private String descriptive;

    /**
     * Defaults to "" while descriptive defaults to null, so an absent key yields different values
     * for the two.
     */
    @Expose
    @SerializedName("description")
    private String description = "";

    public HealthQuestion() {
    }

    /**
     * Leaves descriptive null and description empty.
     */
    public HealthQuestion(String question_id, String question_text, int answer) {
        this.question_id = question_id;
        this.question_text = question_text;
        this.answer = answer;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public void setQuestion_text(String question_text) {
        this.question_text = question_text;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public String getDescriptive() {
        return descriptive;
    }

    public void setDescriptive(String descriptive) {
        this.descriptive = descriptive;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
