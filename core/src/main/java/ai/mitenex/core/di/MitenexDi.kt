package ai.mitenex.core.di

import ai.mitenex.collect.feature.common.MitenexModuleProvider
import android.content.Context
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * The SDK's own Koin context, kept apart from any Koin the host app starts.
 */
object MitenexDi {

    private var application: KoinApplication? = null

    val isRunning: Boolean get() = application != null

    val koin: Koin get() = checkNotNull(application) { "Mitenex is not configured" }.koin

    fun start(context: Context, moduleProvider: MitenexModuleProvider) {
        application = koinApplication { modules(moduleProvider.module(context.applicationContext)) }
    }
}
