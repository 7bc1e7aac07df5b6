// Stand-in for FlutterBoost: removes the listener FlutterBoost.addEventListener added.
package com.idlefish.flutterboost;

public interface ListenerRemover {

    void remove();
}
