package com.jalvaren;

/**
 * The storage permissions that the cleaners need.
 */
public class AccessRequest {

    static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public String[] getPermissions() {
        // A copy, so a caller cannot change the shared array.
        return PERMISSIONS.clone();
    }
}
