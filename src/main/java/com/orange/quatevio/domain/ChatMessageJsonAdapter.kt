package com.orange.quatevio.domain

import quatevio.h18
import quatevio.j08
import quatevio.m08
import quatevio.o08
import quatevio.u08

class ChatMessageJsonAdapter(moshi: h18) : j08<ChatMessage>() {

    /**
     * Index 0 in the when below refers to "message", the only name listed here.
     */
    private val options: m08 = m08.a(
        "message")

    private val nullableChatMessageReceiveAdapter: j08<ChatMessageReceive?> =
            moshi.d(ChatMessageReceive::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessage)"

    override fun fromJson(reader: o08): ChatMessage {
        var message: ChatMessageReceive? = null
        reader.e()
        while (reader.q()) {
            // Any name outside options goes to the -1 branch, and a missing "message" leaves the
            // value null.
            when (reader.N(options)) {
                0 -> message = nullableChatMessageReceiveAdapter.fromJson(reader)
                -1 -> {
                    reader.S()
                    reader.V()
                }
            }
        }
        reader.n()
        return ChatMessage(message)
    }

    override fun toJson(writer: u08, value: ChatMessage?) {
        // Only a null ChatMessage is rejected here. A null message inside it is passed on to the
        // nullable adapter.
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.u("message")
        nullableChatMessageReceiveAdapter.toJson(writer, value.message)
        writer.p()
    }
}
