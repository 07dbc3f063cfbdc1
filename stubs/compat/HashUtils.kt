// Stand-in for the Blaze SDK's compat helper (compat.HashUtils.getPackageInfoCompat), missing from the tree.
package compat

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object HashUtils {
    /** The package info, or null when the package is unknown. */
    fun getPackageInfoCompat(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, flags)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
