package com.zalverio.telribex.bean;

/**
 * Customer service contacts from new_market/service.php contactus, shown in the about dialog.
 */
public class ContactInfo extends BaseBean {
    private String email;
    private String qq;
    private String phone;

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }
}
