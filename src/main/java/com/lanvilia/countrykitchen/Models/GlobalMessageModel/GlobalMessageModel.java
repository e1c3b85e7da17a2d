/*
 * One global message setting, read from JSON by Gson and also stored as a database row by DBFlow
 * through GlobalMessageModel_Table. That adapter reads and writes the public fields directly,
 * while other code can use the accessors.
 */
package com.lanvilia.countrykitchen.Models.GlobalMessageModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class GlobalMessageModel extends BaseModel {

    /**
     * The table's primary key, so two models that share an ID map to the same stored row.
     */
    @SerializedName("ID")
    @Expose
    public int ID;

    @SerializedName("IsEnabled")
    @Expose
    public boolean IsEnabled;

    @SerializedName("SettingID")
    @Expose
    public int SettingID;

    @SerializedName("Name")
    @Expose
    public String Name;

    @SerializedName("Value")
    @Expose
    public String Value;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    public int getSettingID() {
        return SettingID;
    }

    public void setSettingID(int settingID) {
        SettingID = settingID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
