// Stand-in for Aliyun player's AliPlayerFactory (com.aliyun.player): makes players.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }
}
