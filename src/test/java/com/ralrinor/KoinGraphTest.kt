package com.ralrinor

import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatConversationViewModel
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.test.check.checkModules

/** FiixApplication (from the manifest) starts Koin; every definition of its modules must resolve. */
class KoinGraphTest : AppTest() {
    @Test
    fun everyDefinitionResolves() {
        GlobalContext.get().checkModules {
            create<ChatConversationViewModel> { parametersOf(1L) }
        }
    }
}
