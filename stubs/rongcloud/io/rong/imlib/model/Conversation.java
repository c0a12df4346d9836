// Stand-in for RongCloud IM (io.rong.imlib.model): conversation kinds.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM
    }
}
