/*
 * A builder that collects PermissionItems and checks which of them are not yet granted. When
 * nothing is missing, onFinish runs at once with no per-permission callbacks. Otherwise it adds a
 * RequestFragment with no view to the activity and asks the system for just the missing
 * permissions. The fragment reports each answer to the PermissionCallback along with that
 * permission's index in the full item list. It then calls onFinish or onClose and removes itself.
 */
package com.tb.framelibrary.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部已授予时直接回调 onFinish，否则通过系统权限框申请。
 * The context must be a FragmentActivity: the request is made by a fragment without a view that
 * it adds, so no extra Activity is needed in the manifest. The system dialog is the one shown, so
 * title, msg, filterColor and style change nothing.
 */
public class HiPermission {

    /**
     * The request code the fragment matches results against. 0x99 fits within the low 16 bits that
     * support-library fragments allow for request codes.
     */
    private static final int REQUEST_CODE = 0x99;

    private Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission filterColor(int filterColor) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        // Copies the list, so later edits by the caller do not change which permissions are
        // checked.
        this.items = new ArrayList<>(items);
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fields are set before the fragment is added. commitNow attaches it synchronously,
        // which is needed because requestPermissions on a fragment that is not attached throws.
        fragment.items = items;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Receives the system's answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        private List<PermissionItem> items;
        private PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // These fields are not saved, so they are null in a fragment the system recreated, and
            // such a call returns early.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // For example, items hold camera, then storage, and only storage was missing. Storage
            // denied gives onDeny(storage, 1) and then onClose. Storage granted gives
            // onGuarantee(storage, 1) and then onFinish.
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                // The index is taken from items, not from the request array. A name not found
                // gives -1, and duplicate entries resolve to the first match.
                int position = positionOf(permissions[i]);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], position);
                } else {
                    allGranted = false;
                    callback.onDeny(permissions[i], position);
                }
            }
            // An empty answer means the request was interrupted, which counts as not granted.
            if (allGranted && permissions.length > 0) {
                callback.onFinish();
            } else {
                callback.onClose();
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private int positionOf(String permission) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).permission.equals(permission)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
