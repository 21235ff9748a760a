// Stand-in for the Flutter engine: the message link between the app and the Dart side, channel by channel.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sets the handler of the messages the Dart side sends on a channel (null removes it). */
    void setMessageHandler(String channel, MessageHandler handler);

    /** Sends a message to the Dart side of a channel; the reply may be null. */
    void send(String channel, Object message, Reply reply);

    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object reply);
    }
}
