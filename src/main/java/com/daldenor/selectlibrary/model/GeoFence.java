package com.daldenor.selectlibrary.model;

/**
 * One entry of a selection list: its name, the id of the place it stands for (choose_id), and an
 * id that is set only on the last level, where a tap ends the selection.
 */
public class GeoFence {
    private String id;
    private String name;
    private int choose_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChoose_id() {
        return choose_id;
    }

    public void setChoose_id(int choose_id) {
        this.choose_id = choose_id;
    }
}
