/*
 * Stand-in for mylhyl Acp 1.x (com.mylhyl.acp; not served by any registry): the runtime permissions
 * that one Acp.request() asks for.
 */
package com.mylhyl.acp;

public class AcpOptions {

    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
