// Stand-in for NetEase NIM's TeamFieldEnum (com.netease.nimlib.sdk.team.constant): team profile fields.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
