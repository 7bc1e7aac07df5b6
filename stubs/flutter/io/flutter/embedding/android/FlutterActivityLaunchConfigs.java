// Stand-in for the Flutter engine: the launch settings a Flutter container reads.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
