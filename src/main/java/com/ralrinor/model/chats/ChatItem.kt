/*
 * A marker type with no members, which ChatDate implements.
 */
package com.ralrinor.model.chats

interface ChatItem
