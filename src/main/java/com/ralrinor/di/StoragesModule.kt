/*
 * Registers a Koin module that binds storage and repository interfaces to concrete
 * implementations, so callers can ask for an interface and get one shared instance. The two
 * storages at the top take a Context resolved from the graph, while the others resolve their
 * single constructor argument by type.
 */
package com.ralrinor.di

import android.content.Context
import com.ralrinor.repositories.lookingfor.ILookingForRepository
import com.ralrinor.repositories.lookingfor.LookingForRepository
import com.ralrinor.repositories.religions.IReligionsRepository
import com.ralrinor.repositories.religions.ReligionsRepository
import com.ralrinor.storages.appsettings.AppSettingsStorage
import com.ralrinor.storages.appsettings.IAppSettingsStorage
import com.ralrinor.storages.auth.AuthStorage
import com.ralrinor.storages.auth.IAuthStorage
import com.ralrinor.storages.billing.BillingParamStorage
import com.ralrinor.storages.billing.IBillingParamStorage
import com.ralrinor.storages.compatibility.IOldFiixCompatibilityStorage
import com.ralrinor.storages.compatibility.OldFiixCompatibilityStorage
import com.ralrinor.storages.discoverhistory.DiscoverHistoryStorage
import com.ralrinor.storages.discoverhistory.IDiscoverHistoryStorage
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.ralrinor.storages.rateapp.RateAppConfigStorage
import com.ralrinor.storages.tutorial.ITutorialStorage
import com.ralrinor.storages.tutorial.TutorialStorage
import org.koin.dsl.module

/**
 * Each single definition is built lazily on first resolution and then reused for every later
 * request.
 */
val storageModule = module {
    // If no Context is registered in the graph, resolution fails at the first request.
    single<IAuthStorage> { AuthStorage(get<Context>()) }
    single<IOldFiixCompatibilityStorage> { OldFiixCompatibilityStorage(get<Context>()) }

    // A bare get() resolves the type that Kotlin infers from the constructor's parameter.
    single<IReligionsRepository> { ReligionsRepository(get()) }
    single<ILookingForRepository> { LookingForRepository(get()) }

    single<IDiscoverHistoryStorage> { DiscoverHistoryStorage(get()) }
    single<ITutorialStorage> { TutorialStorage(get()) }
    single<IAppSettingsStorage> { AppSettingsStorage(get()) }
    single<IBillingParamStorage> { BillingParamStorage(get()) }
    single<IRateAppConfigStorage> { RateAppConfigStorage(get()) }
}
