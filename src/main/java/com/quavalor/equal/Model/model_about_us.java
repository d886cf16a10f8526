/*
 * Holds one record that Gson reads from JSON: company name, detail text, privacy policy, phones
 * and email, social links, meta tag, tandc, image paths, vision text and row timestamps. Every
 * field is a String, including id and the timestamps, so nothing is parsed into numbers or dates
 * here. Any key the JSON omits leaves its field null. The @SerializedName strings must match the
 * JSON keys exactly, while the Java field names can change freely. The getters and setters only
 * read and write the fields.
 */
package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

public class model_about_us {

    /**
     * id is a String, so two ids must be compared with equals, not ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("comp_name")
    private String compName;
    @SerializedName("abt_detail")
    private String abtDetail;
    @SerializedName("privacy_policy")
    private String privacyPolicy;
    @SerializedName("image")
    private String image;
    @SerializedName("comp_address")
    private String compAddress;
    @SerializedName("comp_phone")
    private String compPhone;
    /**
     * The three phone fields come from comp_phone, comp_phone2 and comp_phone3, and each one is
     * null when its key is absent.
     */
    @SerializedName("comp_phone2")
    private String compPhone2;
    @SerializedName("comp_phone3")
    private String compPhone3;
    @SerializedName("comp_email")
    private String compEmail;
    /**
     * The key string comp_tweeter must match the JSON as sent. The field name compTweeter plays no
     * part in the mapping.
     */
    @SerializedName("comp_tweeter")
    private String compTweeter;
    @SerializedName("comp_fb")
    private String compFb;
    @SerializedName("comp_gplus")
    private String compGplus;
    /**
     * The key is linkdin_link as sent, and any other spelling here would leave the field null.
     */
    @SerializedName("linkdin_link")
    private String linkdinLink;
    @SerializedName("insta_link")
    private String instaLink;
    @SerializedName("meta_tag")
    private String metaTag;
    @SerializedName("tandc")
    private String tandc;
    /**
     * created_at, updated_at and deleted_at arrive as raw strings and are kept as they come. A
     * null deletedAt only means the key was absent or null.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("deleted_at")
    private String deletedAt;
    /**
     * image_url and image_thumb_url are separate keys from image, so each of the three can be set
     * or null independently.
     */
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("image_thumb_url")
    private String imageThumbUrl;
    /**
     * vision is the last mapped key. Any new key in the JSON needs its own annotated field before
     * it is read.
     */
    @SerializedName("vision")
    private String vision;

    /**
     * Returns the stored String as it is, with no trimming and no default.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getAbtDetail() {
        return abtDetail;
    }

    public void setAbtDetail(String abtDetail) {
        this.abtDetail = abtDetail;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCompAddress() {
        return compAddress;
    }

    public void setCompAddress(String compAddress) {
        this.compAddress = compAddress;
    }

    public String getCompPhone() {
        return compPhone;
    }

    public void setCompPhone(String compPhone) {
        this.compPhone = compPhone;
    }

    public String getCompPhone2() {
        return compPhone2;
    }

    public void setCompPhone2(String compPhone2) {
        this.compPhone2 = compPhone2;
    }

    public String getCompPhone3() {
        return compPhone3;
    }

    public void setCompPhone3(String compPhone3) {
        this.compPhone3 = compPhone3;
    }

    public String getCompEmail() {
        return compEmail;
    }

    public void setCompEmail(String compEmail) {
        this.compEmail = compEmail;
    }

    public String getCompTweeter() {
        return compTweeter;
    }

    public void setCompTweeter(String compTweeter) {
        this.compTweeter = compTweeter;
    }

    public String getCompFb() {
        return compFb;
    }

    public void setCompFb(String compFb) {
        this.compFb = compFb;
    }

    public String getCompGplus() {
        return compGplus;
    }

    public void setCompGplus(String compGplus) {
        this.compGplus = compGplus;
    }

    public String getLinkdinLink() {
        return linkdinLink;
    }

    public void setLinkdinLink(String linkdinLink) {
        this.linkdinLink = linkdinLink;
    }

    public String getInstaLink() {
        return instaLink;
    }

    public void setInstaLink(String instaLink) {
        this.instaLink = instaLink;
    }

    public String getMetaTag() {
        return metaTag;
    }

    public void setMetaTag(String metaTag) {
        this.metaTag = metaTag;
    }

    public String getTandc() {
        return tandc;
    }

    public void setTandc(String tandc) {
        this.tandc = tandc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public String getVision() {
        return vision;
    }

    public void setVision(String vision) {
        this.vision = vision;
    }

}
