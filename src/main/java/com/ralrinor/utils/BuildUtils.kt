/*
 * Gathers build and environment values in one place: version code, chat and API hosts, the chat
 * port, the payment environment and the log switch. Each getter reads its source on every access,
 * so system property changes apply to later reads.
 */
package com.ralrinor.utils

import com.ralrinor.BuildConfig

object BuildUtils {
    private const val PRODUCTION_BUILD = "production"
    private const val STAGING_BUILD = "staging"
    private const val DEBUG_PRODUCTION_BUILD = "debugProduction"

    private const val TEST_ENVIRONMENT = "TEST"
    private const val PRODUCTION_ENVIRONMENT = "PRODUCTION"

    val codeVersion : String
        get() = BuildConfig.VERSION_CODE.toString()

    /**
     * The settings fiix.jabberHost, fiix.jabberPort and fiix.serverHost (system properties) point the
     * app at other servers; without them the values below apply.
     */
    val hostDomain: String
        get() = System.getProperty("fiix.jabberHost") ?: "jab.messenger.example"

    /**
     * The port property is parsed as an integer, and when it is not set the getter falls back to
     * 5222.
     */
    val jabberPort: Int
        get() = System.getProperty("fiix.jabberPort")?.toInt() ?: 5222

    val domainBareJid: String
        get() = "messenger.example"

    /**
     * A null prefix from BuildConfig becomes an empty string, so callers can concatenate it
     * directly.
     */
    val jabberEnvironmentPrefix: String
        get() = BuildConfig.JABBER_ENVIRONMENT_PREFIX ?: ""

    val serverHost: String
        get() = System.getProperty("fiix.serverHost") ?: "https://api.messenger.example/backend/"


    /**
     * The payment environment is fixed to production whatever the build flavour is.
     */
    val paymentRunEnvironment: String
        get() = PRODUCTION_ENVIRONMENT



    val isLogsEnable: Boolean
        get() {
            // Logging is switched off for every build.
            return false
        }
}
