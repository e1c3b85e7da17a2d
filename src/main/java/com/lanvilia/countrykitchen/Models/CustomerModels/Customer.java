/*
 * Holds one customer record as Gson reads it from a reply, each field bound to the JSON key named
 * in its @SerializedName annotation, with plain getters and setters and no logic besides toString.
 * It extends DBFlow's BaseModel and implements Serializable, so the same object is also a DBFlow
 * model and can go through Java serialization. Two parallel five-line address blocks, contact
 * details, dates, a discount and a message flag sit side by side as independent fields; no method
 * checks or links them.
 */
package com.lanvilia.countrykitchen.Models.CustomerModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Every field is package-private with no initialiser, so String fields default to null, booleans
 * to false and the float to 0 until Gson or a setter assigns them.
 */
public class Customer extends BaseModel implements Serializable {

    @SerializedName("AccountRef")
    @Expose
    String accRef;

    @SerializedName("Name")
    @Expose
    String name;

    @SerializedName("Address1")
    @Expose
    String address1;

    @SerializedName("Address2")
    @Expose
    String address2;

    @SerializedName("Address3")
    @Expose
    String address3;

    @SerializedName("Address4")
    @Expose
    String address4;

    @SerializedName("Address5")
    @Expose
    String address5;


    /**
     * The C-prefixed block repeats Address1 to Address5 under separate JSON keys; the two blocks
     * are never copied into each other.
     */
    @SerializedName("ContactName")
    @Expose
    String contactName;

    @SerializedName("CAddress1")
    @Expose
    String CAddress1;

    @SerializedName("CAddress2")
    @Expose
    String CAddress2;

    @SerializedName("CAddress3")
    @Expose
    String CAddress3;


    @SerializedName("CAddress4")
    @Expose
    String CAddress4;

    @SerializedName("CAddress5")
    @Expose
    String CAddress5;

    @SerializedName("Email")
    @Expose
    String email;


    @SerializedName("CountryCode")
    @Expose
    String CountryCode;

    /**
     * Dates arrive and stay as raw strings; no parsing or format check is done, so callers must
     * parse them in whatever format the reply uses.
     */
    @SerializedName("DateAccountOpened")
    @Expose
    String DateAccountOpened;

    /**
     * A primitive boolean, so a reply without IsDeleted reads as not deleted; it is exposed
     * through isDeleted and setDeleted rather than accessors named after the field.
     */
    @SerializedName("IsDeleted")
    @Expose
    boolean IsDeleted;

    /**
     * Telephone, Telephone2 and Fax keep capitalised field names matching their JSON keys; their
     * setters assign by bare name, which works because the parameters are lower-case.
     */
    @SerializedName("Telephone")
    @Expose
    String Telephone;

    @SerializedName("Telephone2")
    @Expose
    String Telephone2;

    @SerializedName("Fax")
    @Expose
    String Fax;

    @SerializedName("WebAddress")
    @Expose
    String webAddress;

    /**
     * Stored as sent with no range check; a missing key yields 0.
     */
    @SerializedName("DiscountPercentage")
    @Expose
    float discountPercentage;


    /**
     * CreatedDate and ModifiedDate are also plain strings; nothing sets them automatically, and
     * setModifiedDate changes no other field.
     */
    @SerializedName("CreatedDate")
    @Expose
    String createdDate;


    @SerializedName("ModifiedDate")
    @Expose
    String modifiedDate;


    /**
     * Field and getter share the name isMessageEnabled while the setter is setMessageEnabled; a
     * missing key leaves the flag false whatever Message holds.
     */
    @SerializedName("IsMessageEnabled")
    @Expose
    boolean isMessageEnabled;

    @SerializedName("Message")
    @Expose
    String message;

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public float getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public String getAccRef() {
        return accRef;
    }

    public void setAccRef(String accRef) {
        this.accRef = accRef;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getAddress5() {
        return address5;
    }

    public void setAddress5(String address5) {
        this.address5 = address5;
    }


    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCAddress1() {
        return CAddress1;
    }

    public void setCAddress1(String CAddress1) {
        this.CAddress1 = CAddress1;
    }

    public String getCAddress2() {
        return CAddress2;
    }

    public void setCAddress2(String CAddress2) {
        this.CAddress2 = CAddress2;
    }

    public String getCAddress3() {
        return CAddress3;
    }

    public void setCAddress3(String CAddress3) {
        this.CAddress3 = CAddress3;
    }

    public String getCAddress4() {
        return CAddress4;
    }

    public void setCAddress4(String CAddress4) {
        this.CAddress4 = CAddress4;
    }

    public String getCAddress5() {
        return CAddress5;
    }

    public void setCAddress5(String CAddress5) {
        this.CAddress5 = CAddress5;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns just the name, so anything relying on toString shows only that, and yields null when
     * no name was set.
     */
    @Override
    public String toString() {

        return name;
    }


    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getTelephone2() {
        return Telephone2;
    }

    public void setTelephone2(String telephone2) {
        Telephone2 = telephone2;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }


    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }



    public String getDateAccountOpened() {
        return DateAccountOpened;
    }

    public void setDateAccountOpened(String dateAccountOpened) {
        DateAccountOpened = dateAccountOpened;
    }


    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isMessageEnabled() {
        return isMessageEnabled;
    }

    public void setMessageEnabled(boolean messageEnabled) {
        isMessageEnabled = messageEnabled;
    }
}
