// Stand-in for TedPermission (its served artifacts don't fit together): the device's permission
// prompt is not rebuilt. The builder keeps what it is given, and check() shows nothing.
package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionListener;

public class TedPermission {

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private PermissionListener listener;
        private CharSequence rationaleMessage;
        private CharSequence deniedMessage;
        private CharSequence gotoSettingButtonText;
        private String[] permissions;

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRationaleMessage(CharSequence rationaleMessage) {
            this.rationaleMessage = rationaleMessage;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence gotoSettingButtonText) {
            this.gotoSettingButtonText = gotoSettingButtonText;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** The device's prompt would show here; this stand-in shows none. */
        public void check() {
        }
    }
}
