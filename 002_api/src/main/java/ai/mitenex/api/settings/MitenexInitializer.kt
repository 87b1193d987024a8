/*
 * Hooks Mitenex.initialize into AndroidX App Startup with the given context, declaring no
 * dependency on other initializers.
 */
package ai.mitenex.api.settings

import ai.mitenex.api.Mitenex
import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer

@Keep
class MitenexInitializer : Initializer<Unit>{

    override fun create(context: Context) {
        Mitenex.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
