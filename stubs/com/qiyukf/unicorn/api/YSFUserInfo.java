// Stand-in for qiyu's YSFUserInfo (com.qiyukf.unicorn.api): the visitor's id and profile (a JSON array of fields).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
