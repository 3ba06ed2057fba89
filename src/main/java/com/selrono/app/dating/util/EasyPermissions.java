/*
 * Checks, requests and dispatches Android runtime permissions. requestPermissions either asks the
 * system or, when all are already held, feeds an all-granted result straight into
 * onRequestPermissionsResult. That method splits the results into granted and denied lists and
 * reports them to each PermissionCallbacks receiver. Only when nothing was denied does it run the
 * receivers' matching annotated methods by reflection.
 */
package com.selrono.app.dating.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission helper. The host activity forwards onRequestPermissionsResult here; the
 * PermissionCallbacks of the receivers then hear which permissions were granted or denied, and
 * when all were granted their method marked @AfterPermissionGranted(requestCode) is run.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }

    /**
     * Returns true only when every permission is granted. With no permissions given, the loop is
     * skipped and it returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when all are already granted the activity hears it at once.
     * The rationale is not shown by this helper.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        if (hasPermissions(activity, perms)) {
            // The made-up results take the activity through the same path as a real answer,
            // synchronously within this call.
            int[] results = new int[perms.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, results, activity);
        } else {
            // The answer arrives later at the activity, which must forward it to
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must be at least as long as permissions; index i of one matches index i of
        // the other.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(denied);
                }
            }
            // Checked for every receiver, including ones that do not implement
            // PermissionCallbacks, so a plain object can still have its annotated methods run.
            if (denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // getDeclaredMethods sees only methods declared in the receiver's own class, private ones
        // included, and no inherited ones.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            // Only zero-argument methods whose annotation value equals requestCode are run.
            if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure, including an exception thrown by the method itself,
                    // is rethrown unchecked to the caller.
                    throw new RuntimeException("cannot run " + method.getName(), e);
                }
            }
        }
    }
}
