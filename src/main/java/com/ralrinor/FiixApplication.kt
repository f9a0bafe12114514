/*
 * Sets up the app process. On creation it stores the instance in a static field, sets the logging
 * switch from build settings, starts Koin with four modules, fills in per-gender rate-app
 * conditions and then starts the analytics tracker, which needs Koin to be running.
 */
package com.ralrinor

import android.app.Application
import com.ralrinor.analytics.FBAnalyticsTracker
import com.ralrinor.core.AppLogger
import com.ralrinor.di.networkModule
import com.ralrinor.di.storageModule
import com.ralrinor.di.useCasesModule
import com.ralrinor.di.viewModelsModule
import com.ralrinor.model.RateAppCondition
import com.ralrinor.utils.BuildUtils
import com.ralrinor.utils.RateAppConditionManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class FiixApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // This stays null until onCreate has run, so anything reading application must handle
        // null.
        application = this
        AppLogger.isLoggingEnabled = BuildUtils.isLogsEnable

        initKoinDI()
        applyRateAppCondition()
        // Must run after initKoinDI, because init calls reInitUserId, which reads authStorage
        // injected through Koin.
        FBAnalyticsTracker.init(this)
    }

    private fun applyRateAppCondition() {
        // The three conditions differ only in their first argument, which is true for the male
        // conditions and false for the female and transgender ones.
        RateAppConditionManager.apply {
            maleConditions = RateAppCondition(true, true, 5)
            femaleConditions = RateAppCondition(false, true, 5)
            transgenderConditions = RateAppCondition(false, true, 5)
        }
    }

    private fun initKoinDI() {
        startKoin {
            // This registers this Application with Koin so that module definitions can ask for a
            // Context.
            androidContext(this@FiixApplication)
            modules(
                listOf(
                    networkModule,
                    useCasesModule,
                    viewModelsModule,
                    storageModule,
                )
            )
        }
    }

    companion object {
        const val ADMIN_PROFILE_ID = 483L

        var application: Application? = null
    }
}
