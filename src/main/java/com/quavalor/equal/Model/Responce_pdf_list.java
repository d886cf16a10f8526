/*
 * Gson target for replies that carry a result and message string, lists of categories,
 * subcategories and PDF details, and a single pdf string. Any key missing from the JSON leaves its
 * field at its initial null, so one class can hold replies that fill only some of these fields.
 */
package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Responce_pdf_list {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("category")
    private ArrayList<model_pdf_category> category = null;
    @SerializedName("subcategory")
    private ArrayList<model_pdf_subcategory> subcategory = null;
    /**
     * Read from the key pdflist, a list of model_pdf_details kept apart from the plain pdf string
     * below.
     */
    @SerializedName("pdflist")
    private ArrayList<model_pdf_details> pdflist = null;
    /**
     * pdf is a single string, not a list, and holds whatever the server sends under that key.
     */
    @SerializedName("pdf")
    private String pdf;

    public String getResult() {
        return result;
    }

    public ArrayList<model_pdf_subcategory> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<model_pdf_subcategory> subcategory) {
        this.subcategory = subcategory;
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

    public ArrayList<model_pdf_category> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<model_pdf_category> category) {
        this.category = category;
    }

    public ArrayList<model_pdf_details> getPdflist() {
        return pdflist;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setPdflist(ArrayList<model_pdf_details> pdflist) {
        this.pdflist = pdflist;
    }

}
