/*
 * Carries app version information as five bean properties: a name, a content text, an update flag,
 * a numeric type and a URL string, each stored and returned as given, and the class does not
 * implement Serializable.
 */
package com.lorvatec.entity;

public class BeanUpdateApp {

    private String VersionName;
    private String VersionContent;
    private boolean IsUpdate;
    private int VersionTypes;
    private String VersionUrl;

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getVersionContent() {
        return VersionContent;
    }

    public void setVersionContent(String VersionContent) {
        this.VersionContent = VersionContent;
    }

    /**
     * Because the getter is named isIsUpdate, JavaBeans introspection reports the property as
     * isUpdate.
     */
    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean IsUpdate) {
        this.IsUpdate = IsUpdate;
    }

    public int getVersionTypes() {
        return VersionTypes;
    }

    public void setVersionTypes(int VersionTypes) {
        this.VersionTypes = VersionTypes;
    }

    public String getVersionUrl() {
        return VersionUrl;
    }

    public void setVersionUrl(String VersionUrl) {
        this.VersionUrl = VersionUrl;
    }
}
