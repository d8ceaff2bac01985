/*
 * One permission to request: the platform permission string that is checked and matched against
 * system answers, plus a display name and an icon resource id.
 */
package com.tb.framelibrary.hipermission;

/**
 * 一个要申请的权限：权限名、显示名称、图标
 */
public class PermissionItem {
    public String permission;
    public String permissionName;
    public int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}
