// Stand-in for RongCloud IM (io.rong.message): a plain text message content.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() { return content; }
}
