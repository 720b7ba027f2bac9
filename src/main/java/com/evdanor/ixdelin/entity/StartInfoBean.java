/*
 * Holds a profile record parsed by Gson: every value arrives under the key named in its
 * @SerializedName and is stored in a private field reached only through a getter and setter pair.
 * All fields are Strings except StarId, so values such as BirthDay or Tall are kept exactly as the
 * JSON text gives them, and any parsing or formatting is left to callers. It implements
 * Serializable, and since its fields are Strings and an int it can be written with Java
 * serialization as it is.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartInfoBean implements Serializable{
    @SerializedName(value = "Agency")
    private String Agency;
    @SerializedName(value = "Tall")
    private String Tall;
    @SerializedName(value = "BirthDay")
    private String BirthDay;
    @SerializedName(value = "Gender")
    private String Gender;
    @SerializedName(value = "Blood")
    private String Blood;
    @SerializedName(value = "Name")
    private String Name;
    @SerializedName(value = "School")
    private String School;
    @SerializedName(value = "HeadPic")
    private String HeadPic;
    @SerializedName(value = "Constellation")
    private String Constellation;
    /**
     * Key is the upper-case "AKA", matched exactly, so a payload sending "Aka" leaves this null.
     */
    @SerializedName(value = "AKA")
    private String AKA;
    @SerializedName(value = "BgPic")
    private String BgPic;
    /**
     * NameEn and Name are separate keys; neither falls back to the other when missing.
     */
    @SerializedName(value = "NameEn")
    private String NameEn;
    @SerializedName(value = "Country")
    private String Country;
    @SerializedName(value = "Summary")
    private String Summary;
    /**
     * Only numeric field; a missing key leaves 0, and a non-numeric string value makes Gson throw
     * while parsing.
     */
    @SerializedName(value = "StarId")
    private int StarId;
    @SerializedName(value = "Professions")
    private String Professions;

    /**
     * Accessors do no checking or trimming; Gson writes the private fields by reflection and does
     * not call the setters.
     */
    public String getAgency() {
        return Agency;
    }

    public void setAgency(String Agency) {
        this.Agency = Agency;
    }

    public String getTall() {
        return Tall;
    }

    public void setTall(String Tall) {
        this.Tall = Tall;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getBlood() {
        return Blood;
    }

    public void setBlood(String Blood) {
        this.Blood = Blood;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String School) {
        this.School = School;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getConstellation() {
        return Constellation;
    }

    public void setConstellation(String Constellation) {
        this.Constellation = Constellation;
    }

    public String getAKA() {
        return AKA;
    }

    public void setAKA(String AKA) {
        this.AKA = AKA;
    }

    public String getBgPic() {
        return BgPic;
    }

    public void setBgPic(String BgPic) {
        this.BgPic = BgPic;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String NameEn) {
        this.NameEn = NameEn;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public int getStarId() {
        return StarId;
    }

    public void setStarId(int StarId) {
        this.StarId = StarId;
    }

    public String getProfessions() {
        return Professions;
    }

    public void setProfessions(String Professions) {
        this.Professions = Professions;
    }
}
