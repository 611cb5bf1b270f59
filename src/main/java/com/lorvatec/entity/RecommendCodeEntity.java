/*
 * Carries a Code string, an integer Count and a Comment with no checks. A new instance has null
 * strings and a Count of 0.
 */
package com.lorvatec.entity;

public class RecommendCodeEntity {
    private String Code;
    private int Count;
    private String Comment;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }
}
