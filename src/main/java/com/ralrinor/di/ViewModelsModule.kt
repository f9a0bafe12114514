/*
 * Declares the Koin dependency graph for the app's screen-level ViewModels. Each entry builds one
 * ViewModel with named constructor arguments, and every argument except the chat partner's id is
 * pulled from the graph with get(), matched by the parameter's declared type. Nothing here runs
 * until the module is loaded into Koin and a screen asks for one of these ViewModels, so a missing
 * definition for a requested type only surfaces at that moment.
 */
package com.ralrinor.di

import com.ralrinor.notification.fcm.FcmViewModel
import com.ralrinor.ui.dialog.SetLocationViewModel
import com.ralrinor.ui.dialog.block.BlockDialogViewModel
import com.ralrinor.ui.fragment.around360.Users360ViewModel
import com.ralrinor.ui.fragment.around360.viewer_profile.ViewerViewModel
import com.ralrinor.ui.fragment.authorization.AuthorizationViewModel
import com.ralrinor.ui.fragment.connections.ConnectionsViewModel
import com.ralrinor.ui.fragment.connections.page.chats.ChatsViewModel
import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatConversationViewModel
import com.ralrinor.ui.fragment.connections.page.likes.LikesViewModel
import com.ralrinor.ui.fragment.connections.page.visitors.VisitorsViewModel
import com.ralrinor.ui.fragment.liker.LikerViewModel
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import com.ralrinor.ui.fragment.menu.settings.SettingViewModel
import com.ralrinor.ui.fragment.menu.settings.block_list.BlockUsersViewModel
import com.ralrinor.ui.fragment.menu.upgrade.UpgradeViewModel
import com.ralrinor.ui.fragment.visitorsonline.VisitorsOverlayViewModel
import com.ralrinor.ui.general.LocationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Held as a top-level value so startup code can pass it into the Koin module list alongside the
 * modules that define the use cases and storages resolved below.
 */
val viewModelsModule = module {
    // viewModel registers a factory bound to the Android ViewModel lifecycle, so the same instance
    // survives configuration changes for its owner instead of being rebuilt on each request.
    viewModel {
        AuthorizationViewModel(
            context = get(),
            checkPhoneUseCase = get(),
            checkSMSCodeUseCase = get(),
            createAccountUseCase = get(),
            firstQuestionnaireDataUseCase = get(),
            secondQuestionnaireDataUseCase = get(),
            bindFacebookUseCase = get(),
            legacyLoginUseCase = get(),
            loadUserProfileUseCase = get()
        )
    }
    viewModel {
        LocationViewModel(
            application = get(),
            districtLocationUseCase = get()
        )
    }
    // The widest definitions, such as this one, fail as a whole if any single get() cannot be
    // resolved.
    viewModel {
        Users360ViewModel(
            context = get(),
            loadUsers360UseCase = get(),
            filterByUseCase = get(),
            save360FilterUseCase = get(),
            load360ScreeningUseCase = get(),
            save360ScreeningUseCase = get(),
            discoverUseCase = get(),
            districtLocationUseCase = get(),
            rateAppConfigStorage = get(),
            getPurchasesBalanceUseCase = get()
        )
    }
    viewModel {
        AccountViewModel(
            context = get(),
            loadUserProfileUseCase = get(),
            addProfilePhotoUseCase = get(),
            firstQuestionnaireDataUseCase = get(),
            secondQuestionnaireDataUseCase = get(),
            updateProfileUseCase = get(),
            setPrimaryPhotoUseCase = get(),
            deleteProfilePhotoUseCase = get(),
            sendAboutMyUseCase = get(),
            getCategoriesUseCase = get(),
            getCategoryUseCase = get(),
            updateCategoryUseCase = get(),
            authStorage = get(),
            getOccupationUseCase = get()
        )
    }
    viewModel {
        ChatsViewModel(
            context = get(),
            loadChatsUseCase = get(),
            deleteConversationUseCase = get()
        )
    }
    // The only definition taking a runtime parameter: the caller must supply the chat partner's
    // id, for example parametersOf(42L), which is destructured here into userId and handed over as
    // companionId. If the caller does not pass that value, there is nothing to destructure.
    viewModel { (userId: Long) ->
        ChatConversationViewModel(
            context = get(),
            companionId = userId,
            loadConversation = get(),
            sendTextMessageUseCase = get(),
            sendRichMessageUseCase = get(),
            loadChatStickersUseCase = get(),
            unlockMessagesUseCase = get(),
            markReadMessageUseCase = get(),
            authStorage = get()
        )
    }
    viewModel {
        SetLocationViewModel(
            application = get(),
            districtLocationUseCase = get(),
            discoverUseCase = get()
        )
    }
    viewModel {
        ViewerViewModel(
            application = get(),
            likeUserUseCase = get(),
            loadUserProfileUseCase = get(),
            getUserInfoUseCase = get(),
            authStorage = get()
        )
    }
    // Registered with viewModel even though it lives in the notification package, so it gets the
    // same lifecycle scoping as the screen ViewModels.
    viewModel {
        FcmViewModel(
            application = get(),
            appSettingsStorage = get(),
            sendFCMTokenUseCase = get(),
            sendFirstOpenUseCase = get()
        )
    }
    viewModel {
        LikesViewModel(
            application = get(),
            loadLikesUseCase = get()
        )
    }
    viewModel {
        BlockDialogViewModel(
            application = get(),
            blockUserUseCase = get()
        )
    }
    viewModel {
        ConnectionsViewModel(
            context = get(),
            loadBadgesUseCase = get()
        )
    }
    viewModel {
        BlockUsersViewModel(
            application = get(),
            loadBlockUsersUseCase = get(),
            unblockUserUseCase = get()
        )
    }
    viewModel {
        VisitorsViewModel(
            context = get(),
            loadViewsUseCase = get()
        )
    }
    // Takes only a context, so this definition needs no use cases from the graph.
    viewModel {
        VisitorsOverlayViewModel(
            context = get()
        )
    }
    // ChatConversationViewModel and LikerViewModel also request sendTextMessageUseCase. Whether
    // they share one instance depends on how that type is declared in the graph.
    viewModel {
        UpgradeViewModel(
            application = get(),
            sendStatisticPurchaseUseCase = get(),
            sendTextMessageUseCase = get()
        )
    }
    // SettingViewModel, AccountViewModel, ViewerViewModel and ChatConversationViewModel all
    // request authStorage by the same type, so they all read from whichever definition the graph
    // binds to it.
    viewModel {
        SettingViewModel(
            context = get(),
            logoutUseCase = get(),
            authStorage = get(),
            getBalanceUseCase = get(),
            deactivateProfileUseCase = get()
        )
    }
    // Named arguments keep each get() tied to its intended parameter, so reordering a constructor
    // does not silently swap two dependencies that happen to share a type.
    viewModel {
        LikerViewModel(
            application = get(),
            loadPeopleUseCase = get(),
            likerLikeProfileUseCase = get(),
            likerSkipProfileUseCase = get(),
            sendTextMessageUseCase = get()
        )
    }
}
