package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One company with its job opening.
 */
public class model_company_list {

    @SerializedName("id")
    private String id;
    @SerializedName("comp_name")
    private String compName;
    @SerializedName("job_title")
    private String jobTitle;
    @SerializedName("address")
    private String address;
    @SerializedName("experience")
    private String experience;
    @SerializedName("candidate")
    private String candidate;
    @SerializedName("description")
    private String description;

    public String getId() {
        return id;
    }

    public String getCompName() {
        return compName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getExperience() {
        return experience;
    }

    public String getCandidate() {
        return candidate;
    }

    public String getDescription() {
        return description;
    }

}
