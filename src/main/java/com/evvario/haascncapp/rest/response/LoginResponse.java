/*
 * Holds the fields of a JSON login reply, which Gson fills from the key named in each
 * @SerializedName. Every field is a String, and a key missing from the JSON leaves its field null.
 * The @Expose marks only matter when Gson is built to exclude fields that lack them. The class has
 * no logic, so callers read the getters after parsing.
 */
package com.evvario.haascncapp.rest.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key is firstName, but the field and its accessors use first_name. Renaming the
     * field does not change the wire format, while changing the annotation does.
     */
    @SerializedName("firstName")
    @Expose
    private String first_name;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("middleName2")
    @Expose
    private String middleName2;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("acceleratorSecureGUID")
    @Expose
    private String acceleratorSecureGUID;
    /**
     * The same split as first_name applies here: the JSON key loginResult is bound to login_result
     * and read through getLogin_result.
     */
    @SerializedName("loginResult")
    @Expose
    private String login_result;
    /**
     * The annotation value must match the all-lowercase key exactly, because Gson matches keys
     * case-sensitively.
     */
    @SerializedName("jsessionid")
    @Expose
    private String jsessionid;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMiddleName2() {
        return middleName2;
    }

    public void setMiddleName2(String middleName2) {
        this.middleName2 = middleName2;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAcceleratorSecureGUID() {
        return acceleratorSecureGUID;
    }

    public void setAcceleratorSecureGUID(String acceleratorSecureGUID) {
        this.acceleratorSecureGUID = acceleratorSecureGUID;
    }

    public String getLogin_result() {
        return login_result;
    }

    public void setLogin_result(String login_result) {
        this.login_result = login_result;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

}
