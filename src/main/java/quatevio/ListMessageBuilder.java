/*
 * Accumulates a repeated string field for ListMessage: each mergeFrom appends another message's
 * strings and unknown fields, and buildPartial or build snapshots the list into a new message. The
 * builder shares a merged message's list until it must append, then copies it first. Bit 0 of
 * bitField0 records when it owns that copy. Parsing merges whatever was read even when the input
 * is invalid, then rethrows.
 */
package quatevio;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ListMessageBuilder extends MessageBuilderBase implements ListMessageOrBuilder {
    // bit 0 is set while width holds a copy owned by this builder
    public int bitField0;
    public StringList width = StringArrayList.EMPTY;

    @Override
    public ProtoMessage build() {
        ListMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public Object clone() {
        // Cloning goes through buildPartial, which freezes this builder's list as a side effect,
        // so a later append here copies it again.
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public ProtoMessage getDefaultInstanceForType() {
        return ListMessage.DEFAULT;
    }

    @Override
    public ProtoMessageBuilder mergeFrom(ProtoInput input, ProtoExtensions extensions) throws InvalidProtocolBufferException {
        ListMessage unfinished = null;
        ListMessage parsed;
        try {
            try {
                // lets the catch below name the checked exception
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                parsed = ListMessage.PARSER.parsePartial(input, extensions);
            } catch (InvalidProtocolBufferException e) {
                unfinished = (ListMessage) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable e) {
            // keep whatever was read before the failure
            if (unfinished != null) {
                mergeFrom(unfinished);
            }
            throw e;
        }
        if (parsed != null) {
            mergeFrom(parsed);
        }
        return this;
    }

    @Override
    public MessageBuilderBase mergeFrom(GeneratedProtoMessage message) {
        mergeFrom((ListMessage) message);
        return this;
    }

    public ListMessage buildPartial() {
        ListMessage message = new ListMessage(this, null);
        // An owned mutable copy is swapped for a read-only view and bit 0 is cleared, so the built
        // message and the builder share the list and the next append copies it instead of changing
        // the message.
        if ((this.bitField0 & 1) == 1) {
            this.width = this.width.unmodifiableView();
            this.bitField0 &= -2;
        }
        message.strings = this.width;
        return message;
    }

    public ListMessageBuilder mergeFrom(ListMessage message) {
        if (message == ListMessage.DEFAULT) {
            return this;
        }
        if (!message.strings.isEmpty()) {
            // With no strings of its own, the builder adopts the message's list outright and marks
            // it unowned.
            if (this.width.isEmpty()) {
                this.width = message.strings;
                this.bitField0 &= -2;
            } else {
                if ((this.bitField0 & 1) != 1) {
                    // Example: after adopting a two-string list, merging a second message copies
                    // those two into a new StringArrayList, sets bit 0, then appends; a third
                    // merge appends in place.
                    this.width = new StringArrayList(this.width);
                    this.bitField0 |= 1;
                }
                this.width.addAll(message.strings);
            }
        }
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
