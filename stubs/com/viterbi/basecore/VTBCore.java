// A plain stand-in for the maker's ad and statistics SDK (com.viterbi.basecore): no ads.
package com.viterbi.basecore;

import android.content.Context;

public class VTBCore {
    public interface VTBCoreInitCallback {
        void initFinish();
    }

    public static void init(Context context, String channel, VTBCoreInitCallback callback) {
        callback.initFinish();
    }
}
