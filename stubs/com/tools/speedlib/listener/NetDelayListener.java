// Stand-in for the speed test library (com.tools.speedlib).
package com.tools.speedlib.listener;

public interface NetDelayListener {
    void result(String delay);
}
