// Replacement for the AndroidEventBus library: the thread a subscriber is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** Posted to the main looper. */
    MAIN,
    /** At once, on the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
