package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

/**
 * Keeps the account id, phone number and two binding flags behind getters and setters.
 */
public class LoginResultInfo implements Serializable{
    private String uid;
    private String tel;
    private boolean isBind;
    private boolean bind_pwd;

    public String getTel() {
        return tel;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Getter for isBind, paired with the setter setBind. Both follow the JavaBeans boolean naming
     * that drops the is prefix.
     */
    public boolean isBind() {
        return isBind;
    }

    public boolean isBind_pwd() {
        return bind_pwd;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setBind_pwd(boolean bind_pwd) {
        this.bind_pwd = bind_pwd;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
