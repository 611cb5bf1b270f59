package com.lorvatec.entity;

/**
 * The logged-in user, as Base/Login, Base/LoginSendVC and Base/WxGrantAuthorizationLogin return
 * it: {"ID":..,"Name":..,"Phone":..,"Psw":..,"PhotoUrl":..,"ShopperId":..,"Identification_ID":..,
 * "Unionid":..,"LevelName":..}. After a WeChat login of an unbound account Phone and Psw are null.
 */
public class UserEntity {

    private int ID;
    private String Name;
    private String Phone;
    private String Psw;
    private String PhotoUrl;
    private int ShopperId;
    private int Identification_ID;
    private String Unionid;
    private String LevelName;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPsw() {
        return Psw;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public int getShopperId() {
        return ShopperId;
    }

    public int getIdentification_ID() {
        return Identification_ID;
    }

    public String getUnionid() {
        return Unionid;
    }

    public String getLevelName() {
        return LevelName;
    }
}
