/*
 * Registers the app's use case classes with Koin so that other components can have them injected.
 * Every entry is a factory, so each request builds a new use case instead of sharing one. Koin
 * resolves each get() call by type against the definitions in the other loaded modules. The first
 * group writes the constructor call inline, while the second passes ready-made definition objects.
 */
package com.ralrinor.di

import android.content.Context
import com.ralrinor.usecases.BindFacebookUseCase
import com.ralrinor.usecases.CheckPhoneUseCase
import com.ralrinor.usecases.CheckSMSCodeUseCase
import com.ralrinor.usecases.DiscoverHistoryUseCase
import com.ralrinor.usecases.GetOccupationUseCase
import com.ralrinor.usecases.LegacyLoginUseCase
import com.ralrinor.usecases.Load360ScreeningUseCase
import com.ralrinor.usecases.LoadChatsUseCase
import com.ralrinor.usecases.LoadConversationUseCase
import com.ralrinor.usecases.LoadFilterByUseCase
import com.ralrinor.usecases.LoadLookingForUseCase
import com.ralrinor.usecases.LoadReligionUseCase
import com.ralrinor.usecases.LoadUser360FilterUseCase
import com.ralrinor.usecases.LoadUserProfileUseCase
import com.ralrinor.usecases.LoadUsers360UseCase
import com.ralrinor.usecases.MarkReadMessageUseCase
import com.ralrinor.usecases.Save360ScreeningUseCase
import com.ralrinor.usecases.SaveUser360FilterUseCase
import com.ralrinor.usecases.SecondQuestionnaireDataUseCase
import com.ralrinor.usecases.SendRichMessageUseCase
import com.ralrinor.usecases.SendStatisticPurchaseUseCase
import com.ralrinor.usecases.SendTextMessageUseCase
import org.koin.dsl.module

/**
 * The module only describes how to build each use case. Nothing is created until the module is
 * loaded into Koin and a matching type is requested.
 */
val useCasesModule = module {
    // Each get() takes its type from the matching constructor parameter, so reordering constructor
    // parameters needs no change here. If a type has no definition, resolution fails when this use
    // case is requested, not when the module is declared.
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
    // The explicit type argument makes the second lookup a Context. It resolves only if the Koin
    // setup registers an Android Context.
    factory { SendRichMessageUseCase(get(), get<Context>()) }
    factory { BindFacebookUseCase(get(), get()) }
    factory { GetOccupationUseCase(get()) }
    factory { LoadUser360FilterUseCase(get()) }
    factory { LoadUsers360UseCase(get()) }
    factory { MarkReadMessageUseCase(get()) }
    factory { SecondQuestionnaireDataUseCase(get()) }
    factory { SendStatisticPurchaseUseCase(get()) }
    // The project's own factory objects (di/*UseCaseFactory.kt), each a Koin definition.
    factory(definition = AddProfilePhotoUseCaseFactory)
    // Each object serves as the Definition lambda itself. Koin infers the registered use case type
    // from the object's return type and calls it, with the requesting scope and parameters, on
    // every injection.
    factory(definition = BlockUserUseCaseFactory)
    factory(definition = CreateAccountUseCaseFactory)
    factory(definition = DeactivateProfileUseCaseFactory)
    factory(definition = DeferredPurchasesUseCaseFactory)
    factory(definition = DeleteConversationUseCaseFactory)
    factory(definition = DeleteProfilePhotoUseCaseFactory)
    factory(definition = DistrictLocationUseCaseFactory)
    factory(definition = FirstQuestionnaireDataUseCaseFactory)
    factory(definition = GetAvailablePurchasesUseCaseFactory)
    factory(definition = GetCategoriesUseCaseFactory)
    factory(definition = GetCategoryUseCaseFactory)
    factory(definition = GetPurchasesBalanceUseCaseFactory)
    factory(definition = GetUserInfoUseCaseFactory)
    factory(definition = LikeUserUseCaseFactory)
    factory(definition = LikerLikeProfileUseCaseFactory)
    factory(definition = LikerLoadPeopleUseCaseFactory)
    factory(definition = LikerSkipProfileUseCaseFactory)
    factory(definition = LoadBadgesUseCaseFactory)
    factory(definition = LoadBlockUsersUseCaseFactory)
    factory(definition = LoadChatStickersUseCaseFactory)
    factory(definition = LoadLikesUseCaseFactory)
    factory(definition = LoadViewsUseCaseFactory)
    factory(definition = LogoutUseCaseFactory)
    factory(definition = SendAboutMyUseCaseFactory)
    factory(definition = SendFcmTokenUseCaseFactory)
    factory(definition = SendFirstOpenUseCaseFactory)
    factory(definition = SendLocationUseCaseFactory)
    factory(definition = SetPrimaryPhotoUseCaseFactory)
    factory(definition = UnblockUserUseCaseFactory)
    factory(definition = UnlockMessagesUseCaseFactory)
    factory(definition = UpdateCategoryUseCaseFactory)
    factory(definition = UpdateProfileUseCaseFactory)
    factory(definition = ValidatePurchaseUseCaseFactory)
}
