/*
 * Stand-in for permission-ktx (dev.marcelpinto.permissionktx, not served): registering a request
 * for several permissions hands on to ActivityResultContracts.RequestMultiplePermissions.
 */
package dev.marcelpinto.permissionktx

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class MultiplePermissionsLauncher internal constructor(
    private val permissions: Array<String>,
    private val launcher: ActivityResultLauncher<Array<String>>
) {
    fun launch() = launcher.launch(permissions)

    fun launchUnit() {
        launch()
    }
}

fun Fragment.registerForMultiplePermissionResult(
    permissions: Array<String>,
    onResult: (Map<String, Boolean>) -> Unit
): MultiplePermissionsLauncher = MultiplePermissionsLauncher(
    permissions,
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)
)

@JvmName("registerForMultiplePermissionResultVararg")
fun Fragment.registerForMultiplePermissionResult(
    vararg permissions: String,
    onResult: (Map<String, Boolean>) -> Unit
): MultiplePermissionsLauncher = registerForMultiplePermissionResult(arrayOf(*permissions), onResult)
