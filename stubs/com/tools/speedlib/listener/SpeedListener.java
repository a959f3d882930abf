// Stand-in for the speed test library (com.tools.speedlib).
package com.tools.speedlib.listener;

public interface SpeedListener {
    void speeding(long downSpeed, long upSpeed);

    void finishSpeed(long finalDownSpeed, long finalUpSpeed);
}
