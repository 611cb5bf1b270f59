/*
 * Holds a building's numeric id and code string as a Serializable bean; the setters assign through
 * the bare field names, which differ from their parameters only in letter case.
 */
package com.lorvatec.entity;

import java.io.Serializable;

public class BuildingBean implements Serializable {

    private int BuildingId;
    private String BuildingCode;

    public int getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(int buildingId) {
        BuildingId = buildingId;
    }

    public String getBuildingCode() {
        return BuildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        BuildingCode = buildingCode;
    }
}
