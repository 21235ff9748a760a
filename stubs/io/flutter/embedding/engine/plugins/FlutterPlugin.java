// Stand-in for the Flutter engine: a plugin added to an engine (no Dart runs here, so it gets no callbacks).
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {
}
