// Stand-in for the Flutter engine: a named channel of method calls between the app and the Dart side.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls from the Dart side (a MethodCall message) go to the handler; its result is the reply. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        // A handler that throws sends no reply here, while Flutter replies with an error.
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = (MethodCall) message;
            handler.onMethodCall(call, new Result() {
                @Override
                public void success(Object result) {
                    if (reply != null) {
                        reply.reply(result);
                    }
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    if (reply != null) {
                        // The caller's callback gets this exception through success, while in
                        // Flutter the callback's error receives the code, message and details.
                        reply.reply(new IllegalStateException(errorCode + ": " + errorMessage));
                    }
                }

                @Override
                public void notImplemented() {
                    if (reply != null) {
                        reply.reply(null);
                    }
                }
            });
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
            } else {
                callback.success(reply);
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
