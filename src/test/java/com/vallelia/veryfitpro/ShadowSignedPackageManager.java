/*
 * Robolectric uses this class in place of the platform package manager, so a package lookup that
 * asks for signatures gets the fixed certificate whenever the host reported none.
 */
package com.vallelia.veryfitpro;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager, with the signing certificate an installed app always has (the host
 * installs the app unsigned).
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {

    private static final Signature CERTIFICATE = new Signature("3082010a0282010100c0ffee");

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // Lookups without the signatures flag, or whose result already has signatures, come back
        // exactly as the host built them.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            info.signatures = new Signature[]{CERTIFICATE};
        }
        return info;
    }
}
