// Stand-in for TedPermission (its served artifacts don't fit together): the device's permission
// prompt is not rebuilt.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
