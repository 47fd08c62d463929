package manager

import analytics.ChatStore

// The names the chat screens know ChatStore by.
typealias ChatRepository = ChatStore
typealias ReplayStore = ChatStore
