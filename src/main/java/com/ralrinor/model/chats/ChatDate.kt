/*
 * Wraps a Date so it can be handled as a ChatItem.
 */
package com.ralrinor.model.chats

import java.util.Date

class ChatDate(val date: Date) : ChatItem
