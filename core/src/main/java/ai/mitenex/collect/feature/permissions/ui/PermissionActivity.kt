/*
 * PermissionManager.request starts this screen with the missing permissions as a string array
 * extra. It asks once, records the answered names in PermissionManager, and finishes.
 */
package ai.mitenex.collect.feature.permissions.ui

import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.core.di.MitenexDi
import android.app.Activity
import android.os.Bundle

/**
 * A transparent screen that asks for the permissions in its intent, then closes.
 */
class PermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is skipped when the activity is recreated, for example after a rotation, so
        // the dialog is not shown twice.
        if (savedInstanceState == null) {
            requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS).orEmpty(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every answered name is recorded, granted or denied, because grantResults is not read.
        MitenexDi.koin.get<PermissionManager>().onAnswered(permissions.toList())
        finish()
    }

    companion object {
        const val EXTRA_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 7
    }
}
