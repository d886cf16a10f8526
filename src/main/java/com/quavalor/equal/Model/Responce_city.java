/*
 * Gson target for a response that carries a result string and three lists of cities, times and
 * courses. @SerializedName maps each JSON key to its field, so the Java names are free to differ
 * from the keys.
 */
package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Responce_city {

    /**
     * A reply without the city key leaves this null, as Gson keeps the initial value for absent
     * keys. The same holds for time and course.
     */
    @SerializedName("city")
    private ArrayList<model_city> city = null;
    @SerializedName("result")
    private String result;
    @SerializedName("time")
    private ArrayList<model_time> time = null;
    @SerializedName("course")
    private ArrayList<model_cource> course = null;

    public ArrayList<model_city> getCity() {
        return city;
    }

    public void setCity(ArrayList<model_city> city) {
        this.city = city;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ArrayList<model_time> getTime() {
        return time;
    }

    public void setTime(ArrayList<model_time> time) {
        this.time = time;
    }

    public ArrayList<model_cource> getCourse() {
        return course;
    }

    public void setCourse(ArrayList<model_cource> course) {
        this.course = course;
    }

}
