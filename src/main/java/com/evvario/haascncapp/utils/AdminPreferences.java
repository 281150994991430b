/*
 * Stores user and app settings in the private SharedPreferences file "AdminFlag" behind one shared
 * instance. getInstance builds that instance from the first Context it receives and returns it to
 * every later caller. Each setter puts one key through the shared Editor and commits
 * synchronously, so the value is on disk when the call returns. Each getter reads the same key
 * back with a fixed default.
 */
package com.evvario.haascncapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdminPreferences {

    private static AdminPreferences instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    AdminPreferences(Context mContext) {
        preferences = mContext.getSharedPreferences("AdminFlag", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Once instance is set, later Context arguments are ignored, and the preferences opened from
     * the first caller's Context serve every read and write.
     */
    public static AdminPreferences getInstance(Context mContext) {
        if (instance == null) {
            instance = new AdminPreferences(mContext);
        }
        return instance;
    }

    public void setFirstName(String firstName) {
        editor.putString("first_name", firstName);
        editor.commit();
    }

    public void setVibration(boolean vibrate) {
        editor.putBoolean("vibration", vibrate);
        editor.commit();
    }

    public void setContactId(String contactId) {
        editor.putString("contact_id", contactId);
        editor.commit();
    }

    public void setRegId(String regId) {
        editor.putString("reg_id", regId);
        editor.commit();
    }

    public void setToken(String token){
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * A missing token comes back as "", unlike the other string getters here, which return null.
     */
    public String getToken(){
        String token = preferences.getString("token", null);
        if (token != null){
            return token;
        }
        else {
            return "";
        }
    }

    /**
     * Returns false until setSoundEnabled has stored a value.
     */
    public boolean isSoundEnabled() {
        return preferences.getBoolean("sound", false);
    }

    /**
     * Returns false until setVibration has stored a value.
     */
    public boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration", false);
    }

    public String getContactId() {
        return preferences.getString("contact_id", null);
    }

    public void setLastName(String lastName) {
        editor.putString("last_name", lastName);
        editor.commit();
    }

    public String getLastName() {
        return preferences.getString("last_name", null);
    }

    public String getRegId() {
        return preferences.getString("reg_id", null);
    }

    /**
     * Returns 0 when setAdminFlag has never been called.
     */
    public int getAdminFlag() {
        return preferences.getInt("ADMIN_FLAG", 0);
    }

    public void setAdminFlag(int val) {
        editor.putInt("ADMIN_FLAG", val);
        editor.commit();
    }

    public void setUserLogOut(boolean isUserLogOut) {
        editor.putBoolean("isUserLogOut", isUserLogOut);
        editor.commit();
    }

    public String getFirstName() {
        return preferences.getString("first_name", null);
    }

    public void setSoundEnabled(boolean sound) {
        editor.putBoolean("sound", sound);
        editor.commit();
    }

    /**
     * Returns "0" instead of null when nothing has been stored under this key.
     */
    public String getChangedTargetServer() {
        return preferences.getString("changedTargetServer", "0");
    }

    public void setChangedTargetServer(String url) {
        editor.putString("changedTargetServer", url);
        editor.commit();
    }
}
