// Stand-in for the XXPermissions library (com.hjq.permissions): all-files access is asked for on
// Android's settings page, from a headless fragment.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions((FragmentActivity) context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? !Environment.isExternalStorageManager()
                    : context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
            return;
        }
        // Any request not yet granted goes to the all-files access settings page, whatever
        // permissions were named. XXPermissions asks for runtime permissions through the system
        // dialog.
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions list is ignored here and the all-files page always opens, unlike
        // XXPermissions.
        context.startActivity(settings(context));
    }

    private static Intent settings(Context context) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }

    public static class PermissionFragment extends Fragment {
        private XXPermissions request;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else startActivityForResult(settings(requireContext()), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : request.permissions) (isGranted(requireContext(), p) ? granted : denied).add(p);
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            // Never-ask-again is always reported as false here, unlike XXPermissions.
            if (!denied.isEmpty()) callback.onDenied(denied, false);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
