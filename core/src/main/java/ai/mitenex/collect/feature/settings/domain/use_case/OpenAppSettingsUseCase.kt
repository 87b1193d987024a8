/*
 * Opens the system's app-details settings screen for this package, built from a package URI of the
 * context's package name.
 */
package ai.mitenex.collect.feature.settings.domain.use_case

import ai.mitenex.core.domain.UseCase
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's details screen in the system settings. */
class OpenAppSettingsUseCase(private val context: Context) : UseCase<Unit, Unit>() {
    /**
     * NEW_TASK lets this start from a context that is not an activity, such as the application.
     */
    override suspend fun execute(params: Unit) = context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
