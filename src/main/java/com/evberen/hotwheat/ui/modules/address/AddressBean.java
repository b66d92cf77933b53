package com.evberen.hotwheat.ui.modules.address;

import java.io.Serializable;

/**
 * One shipping address of /shop/appuseraddress/list. It travels between screens as an intent
 * extra, hence Serializable.
 */
public class AddressBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    /**
     * Province, city and district as one text.
     */
    private String address;
    /**
     * Street and house number.
     */
    private String addressmessage;
    /**
     * 1 marks the default address.
     */
    private int moren;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressmessage() {
        return addressmessage;
    }

    public int getMoren() {
        return moren;
    }
}
