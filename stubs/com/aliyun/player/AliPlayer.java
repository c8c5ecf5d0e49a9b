// Stand-in for Aliyun player's AliPlayer (com.aliyun.player): the player AliPlayerFactory makes.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
