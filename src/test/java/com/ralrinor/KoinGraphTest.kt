package com.ralrinor

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.test.check.checkModules
import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatConversationViewModel

/** FiixApplication (from the manifest) starts Koin; every definition of its modules must resolve. */
@RunWith(AppRunner::class)
class KoinGraphTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyDefinitionResolves() {
        GlobalContext.get().checkModules {
            create<ChatConversationViewModel> { parametersOf(1L) }
        }
    }
}
