package com.ralrinor.di

import android.content.Context
import com.ralrinor.usecases.CheckPhoneUseCase
import com.ralrinor.usecases.CheckSMSCodeUseCase
import com.ralrinor.usecases.DiscoverHistoryUseCase
import com.ralrinor.usecases.LegacyLoginUseCase
import com.ralrinor.usecases.Load360ScreeningUseCase
import com.ralrinor.usecases.LoadChatsUseCase
import com.ralrinor.usecases.LoadConversationUseCase
import com.ralrinor.usecases.LoadFilterByUseCase
import com.ralrinor.usecases.LoadLookingForUseCase
import com.ralrinor.usecases.LoadReligionUseCase
import com.ralrinor.usecases.LoadUserProfileUseCase
import com.ralrinor.usecases.Save360ScreeningUseCase
import com.ralrinor.usecases.SaveUser360FilterUseCase
import com.ralrinor.usecases.SendRichMessageUseCase
import com.ralrinor.usecases.SendTextMessageUseCase
import org.koin.dsl.module

/**
 * Each factory builds a new use case on every injection. Each get() is resolved by its constructor
 * parameter type, so a missing definition fails only when that use case is requested.
 */
val useCasesModule = module {
    factory { CheckPhoneUseCase(get(), get()) }
    factory { CheckSMSCodeUseCase(get(), get(), get()) }
    factory { LoadLookingForUseCase(get()) }
    factory { LoadReligionUseCase(get()) }
    factory { LoadFilterByUseCase(get(), get(), get()) }
    factory { LegacyLoginUseCase(get(), get(), get()) }
    factory { SaveUser360FilterUseCase(get()) }
    factory { Load360ScreeningUseCase(get(), get(), get()) }
    factory { Save360ScreeningUseCase(get()) }
    factory { LoadUserProfileUseCase(get(), get()) }
    factory { LoadChatsUseCase(get()) }
    factory { DiscoverHistoryUseCase(get()) }
    factory { LoadConversationUseCase(get()) }
    factory { SendTextMessageUseCase(get()) }
    // The explicit type argument makes this lookup resolve Context. A Context must be registered
    // in the Koin graph before injection, or resolution fails.
    factory { SendRichMessageUseCase(get(), get<Context>()) }
}
