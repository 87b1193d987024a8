package ai.mitenex.api

import org.robolectric.RobolectricTestRunner

/** Runs the tests of tests/ against this part's Mitenex. */
class PartTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass)
