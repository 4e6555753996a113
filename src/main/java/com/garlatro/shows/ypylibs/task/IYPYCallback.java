/*
 * A single action with no arguments or result, run as a callback.
 */
package com.garlatro.shows.ypylibs.task;

public interface IYPYCallback {
    void onAction();
}
