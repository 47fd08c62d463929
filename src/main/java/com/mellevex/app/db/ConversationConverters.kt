package com.mellevex.app.db

// The converters named by ConversationDatabase's @TypeConverters; no Conversation field needs one.
class ConversationConverters
