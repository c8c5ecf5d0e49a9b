// Stand-in for Aliyun player's InfoCode (com.aliyun.player.bean): kinds of playback information.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    BufferedPosition,
    CurrentPosition
}
