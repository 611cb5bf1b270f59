/*
 * Holds one message record as seven mutable fields; getters return the stored values and setters
 * replace them with no checks. PublishTime is a String, so this class neither parses nor validates
 * it, and Category is a bare int with no range enforced. Unset fields read 0, false or null.
 */
package com.lorvatec.entity;

import java.io.Serializable;

public class MsgDetaillBean implements Serializable {

    private int ID;
    private String Tittle;
    private String Content;
    private String ImageUrl;
    private String PublishTime;
    private int Category;
    private boolean IsRead;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTittle() {
        return Tittle;
    }

    public void setTittle(String Tittle) {
        this.Tittle = Tittle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int Category) {
        this.Category = Category;
    }

    /**
     * An is-prefixed getter on a field already named IsRead gives isIsRead; JavaBeans
     * introspection pairs it with setIsRead as a boolean property named isRead.
     */
    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }
}
