// Stand-in for RongCloud IM (io.rong.imlib.model): a message addressed to a conversation.
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private final MessageContent content;

    private Message(String targetId, Conversation.ConversationType type, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = type;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public String getTargetId() { return targetId; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public MessageContent getContent() { return content; }
}
