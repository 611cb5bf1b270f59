/*
 * Holds one category entry as plain, non-serializable data: id, Com_ID, name, level, comment,
 * sequence number and icon url, each read and written through a matching accessor with no
 * validation.
 */
package com.lorvatec.entity;

public class BeanCategory {

    private int ID;//分类Id
    private int Com_ID;
    private String Name;//名称
    private int Level;
    private String Comment;
    /**
     * Only stored; nothing here sorts by it, and an unset value reads as 0, the same as a real
     * first position.
     */
    private int SeqNumber;
    private String IconUrl;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCom_ID() {
        return Com_ID;
    }

    public void setCom_ID(int Com_ID) {
        this.Com_ID = Com_ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public int getSeqNumber() {
        return SeqNumber;
    }

    public void setSeqNumber(int SeqNumber) {
        this.SeqNumber = SeqNumber;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }
}
