// Stand-in for qiyu's UICustomization (com.qiyukf.unicorn.api): avatars shown in the service chat.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String leftAvatar;
    public String rightAvatar;
}
