// Stand-in for FlutterBoost: receives the events the Flutter side sends under a name.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
