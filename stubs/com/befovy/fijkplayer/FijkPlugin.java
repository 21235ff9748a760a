// Stand-in for the fijkplayer Flutter plugin: added to the engine; the player itself lives on the Dart side, which does not run here.
package com.befovy.fijkplayer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FijkPlugin implements FlutterPlugin {
}
