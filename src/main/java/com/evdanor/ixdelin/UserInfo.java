/*
 * Keeps the signed-in user's phone, id, name, image and binding state, and writes each field
 * through to ConfigPrefs whenever it is set. load rebuilds a user from those same keys, so a value
 * stored by a setter in one run is what load returns in the next. Setters return the instance, so
 * calls can be chained.
 */
package com.evdanor.ixdelin;

import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;

public class UserInfo {


    private String phone;
    private String userId;
    private String name;
    private String image;
    private Boolean binding;


    public static UserInfo load (){
        UserInfo current = null;
        // Without the device flag nothing is read and load returns null, so callers of
        // App.getCurrentUser must handle null.
        boolean success = DeviceInfo.isFlagSet();
        if(success){
            current = new UserInfo();
            current.phone = ConfigPrefs.getInstance().getString("user_phone");
            current.userId = ConfigPrefs.getInstance().getString("user_id");
            current.name = ConfigPrefs.getInstance().getString("user_name");
            // Reads the same key that setImage writes, so the image round-trips.
            current.image = ConfigPrefs.getInstance().getString("user_iamge");
            current.binding=ConfigPrefs.getInstance().getBoolean("isBinding");
        }
        return current;
    }

    /**
     * Updates the field and the saved preference together, so both stay in step.
     */
    public UserInfo setUserId(String userId) {
        this.userId = userId;
        ConfigPrefs.getInstance().putString("user_id", userId);
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public UserInfo setPhone(String phone){
        this.phone = phone;
        ConfigPrefs.getInstance().putString("user_phone", phone);
        return this;
    }

    public String getPhone() {
        return this.phone;
    }


    public UserInfo setName(String name){
        this.name = name;
        ConfigPrefs.getInstance().putString("user_name", name);
        return this;
    }

    public String getName() {
        return this.name;
    }


    public UserInfo setImage(String image){
        this.image = image;
        ConfigPrefs.getInstance().putString("user_iamge", image);
        return this;
    }

    public String getImage() {
        return this.image;
    }

    public Boolean getBinding() {
        return binding;
    }

    public UserInfo setBinding(Boolean binding) {
        this.binding = binding;
        // Stores the binding flag under "isBinding", the key that load reads back.
        ConfigPrefs.getInstance().putBoolean("isBinding",this.binding);
        return this;
    }

}
