/*
 * Declares the app's API requests as Retrofit methods, which api() and the screens turn into calls
 * with RetrofitClient.getClient().create(RetrofitInterface.class). Each path is relative, so it is
 * resolved against the configured base URL. Several requests share a reply type: Sigin and
 * verifyotp, the two company requests, the city, time and course lists, and the two banner
 * requests. SaveResume alone is sent as multipart parts.
 */
package com.quavalor.equal.Retrofit;

import com.quavalor.equal.Model.Responce_Banner_Pdf;
import com.quavalor.equal.Model.Responce_Changepassowrd;
import com.quavalor.equal.Model.Responce_Forgetpassowrd;
import com.quavalor.equal.Model.Responce_Information;
import com.quavalor.equal.Model.Responce_Register;
import com.quavalor.equal.Model.Responce_about_us;
import com.quavalor.equal.Model.Responce_city;
import com.quavalor.equal.Model.Responce_pdf_list;
import com.quavalor.equal.Model.Responce_validatecertificate;
import com.quavalor.equal.Model.Response_Edit_Profile;
import com.quavalor.equal.Model.responce_company_list;
import com.quavalor.equal.Model.response_sigin;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The requests of the app's API. Requests with arguments send them as form fields.
 */
public interface RetrofitInterface {

    /**
     * Tests read getResult() from the reply: "1" for an accepted mobile and password and "0" for a
     * refused one.
     */
    @FormUrlEncoded
    @POST("signin")
    Call<response_sigin> Sigin(@Field("mobile") String mobile, @Field("password") String password,
                               @Field("device_token") String device_token, @Field("device") String device);

    /**
     * The arguments are positional, with surname after dob, so a caller must keep this order;
     * registered() passes "Patel" seventh. The reply carries the new user's otp and api token.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<Responce_Register> Signup(@Field("name") String name, @Field("email") String email, @Field("mobile") String mobile,
                                   @Field("password") String password, @Field("gender") String gender, @Field("dob") String dob,
                                   @Field("surname") String surname, @Field("device_token") String device_token,
                                   @Field("device") String device);

    /**
     * Returns the same reply type as Sigin, so a verified number can be signed in from its reply.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    Call<response_sigin> verifyotp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("resetpassword")
    Call<Responce_Forgetpassowrd> resetpassword(@Field("mobile") String mobile);

    /**
     * The user is found by api_token, not by mobile, so a signed-in token must be saved first.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<Responce_Changepassowrd> changepassword(@Field("api_token") String api_token, @Field("old_password") String old_password,
                                                 @Field("new_password") String new_password);

    @GET("appsetting")
    Call<Responce_about_us> getappsetting();

    @FormUrlEncoded
    @POST("getallcompany")
    Call<responce_company_list> getallcompany(@Field("category_id") String category_id, @Field("company_id") String company_id,
                                              @Field("api_token") String api_token);

    /**
     * The field names match the keys in Constance; unlike getallcompany, no api_token is sent.
     */
    @FormUrlEncoded
    @POST("searchcompany")
    Call<responce_company_list> getsearchcompany(@Field("city_id") String city_id, @Field("time_id") String time_id,
                                                 @Field("min_exp") String min_exp, @Field("max_exp") String max_exp,
                                                 @Field("min_salary") String min_salary, @Field("max_salary") String max_salary);

    /**
     * The city, time and course lists all share Responce_city as their reply.
     */
    @GET("city")
    Call<Responce_city> getallcity();

    @GET("time")
    Call<Responce_city> getalltime();

    @GET("course")
    Call<Responce_city> getallcource();

    @FormUrlEncoded
    @POST("pdflist")
    Call<Responce_pdf_list> pdflist(@Field("category_id") String category_id, @Field("subcategory_id") String subcategory_id,
                                    @Field("pdf_id") String pdf_id);

    @GET("information")
    Call<Responce_Information> getallinformation();

    /**
     * FormsTest reads back course_id, gender, dob and state from the fields recorded for this
     * request.
     */
    @FormUrlEncoded
    @POST("validatecertificate")
    Call<Responce_validatecertificate> validatecertificate(@Field("certificate_no") String certificate_no, @Field("name") String name,
                                                           @Field("email") String email, @Field("mobile") String mobile,
                                                           @Field("city") String city, @Field("state") String state,
                                                           @Field("description") String description, @Field("dob") String dob,
                                                           @Field("gender") String gender, @Field("course_id") String course_id);

    /**
     * The api_token part is named in its annotation, while the resume part carries its own name
     * and file body inside MultipartBody.Part.
     */
    @Multipart
    @POST("saveresume")
    Call<Response_Edit_Profile> SaveResume(@Part("api_token") RequestBody api_token, @Part MultipartBody.Part resume);

    @GET("banner")
    Call<Responce_Banner_Pdf> getbanner();

    /**
     * Shares its reply type with getbanner and sends only the chosen banner_id.
     */
    @FormUrlEncoded
    @POST("bannerpdf")
    Call<Responce_Banner_Pdf> getbannerpdf(@Field("banner_id") String banner_id);
}
