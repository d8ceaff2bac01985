package com.tb.framelibrary.hipermission;

/**
 * 权限申请结果
 */
public interface PermissionCallback {
    //有权限被拒绝，申请结束
    void onClose();

    //全部权限已授予
    void onFinish();

    //某个权限被拒绝，position 为它在申请列表中的位置
    void onDeny(String permission, int position);

    //某个权限被授予
    void onGuarantee(String permission, int position);
}
