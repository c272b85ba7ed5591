/*
 * Context extension properties read this app's own package info through the PackageManager call
 * that suits the running API level, then take the version code and version name from it.
 */
package app.norsanor.data.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Suppress("DEPRECATION")
val Context.packageInfo: PackageInfo
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }

val Context.versionCode: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // toInt keeps only the low 32 bits of the long code, and those bits hold the plain
        // versionCode.
        packageInfo.longVersionCode.toInt()
    } else {
        packageInfo.versionCode
    }

val Context.versionName: String
    get() = try {
        packageInfo.versionName ?: "App Version Not Found"
    } catch (e: PackageManager.NameNotFoundException) {
        "App Package Name Not Found"
    }
