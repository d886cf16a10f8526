/*
 * Gson target for a reply with a result and message string, a company list of model_company_list,
 * a pdf string and a category list of model_pdf_category. Any key absent from the JSON leaves its
 * field null.
 */
package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class responce_company_list {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("company")
    private ArrayList<model_company_list> company = null;
    @SerializedName("pdf")
    private String pdf;
    /**
     * Uses the same category key and element type as Responce_pdf_list, so both classes read that
     * part of a reply the same way.
     */
    @SerializedName("category")
    private ArrayList<model_pdf_category> category = null;

    public ArrayList<model_pdf_category> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<model_pdf_category> category) {
        this.category = category;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<model_company_list> getCompany() {
        return company;
    }

    public void setCompany(ArrayList<model_company_list> company) {
        this.company = company;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

}
