package ai.mitenex.api

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs the tests of tests/ against this part's Mitenex, with Robolectric as the host app: it also
 * creates the content providers of the manifest at start, as Android does, each test in a new
 * process, so androidx.startup's app-wide state starts empty.
 */
class PartTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        sandbox.robolectricClassLoader.loadClass("androidx.startup.AppInitializer").getDeclaredField("sInstance")
            .apply { isAccessible = true }
            .set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
