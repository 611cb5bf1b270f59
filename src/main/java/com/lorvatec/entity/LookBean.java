/*
 * Holds five mutable fields (Comment, IconUrl, Name and the int fields Cat_ID1 and Cat_ID2) with
 * plain getters and setters and no checks.
 */
package com.lorvatec.entity;

/**
 * Unlike the other beans in this package shown here, it does not implement Serializable, so Java
 * serialization cannot write it, alone or inside another serialized object.
 */
public class LookBean {

    private String Comment;
    private String IconUrl;
    private int Cat_ID1;
    private int Cat_ID2;
    private String Name;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public int getCat_ID1() {
        return Cat_ID1;
    }

    public void setCat_ID1(int Cat_ID1) {
        this.Cat_ID1 = Cat_ID1;
    }

    public int getCat_ID2() {
        return Cat_ID2;
    }

    public void setCat_ID2(int Cat_ID2) {
        this.Cat_ID2 = Cat_ID2;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
