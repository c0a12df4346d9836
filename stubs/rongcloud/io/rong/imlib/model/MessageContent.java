// Stand-in for RongCloud IM (io.rong.imlib.model): base of message contents.
package io.rong.imlib.model;

public abstract class MessageContent {
}
