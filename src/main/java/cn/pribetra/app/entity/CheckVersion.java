package cn.pribetra.app.entity;

/**
 * The backend's latest version; isUpdate is 0 for an optional update, 1 for a forced one and
 * anything else for none.
 */
public class CheckVersion {
    private String version;
    private int isUpdate;

    public String getVersion() {
        return version;
    }

    public int getIsUpdate() {
        return isUpdate;
    }
}
