// Stand-in for Tencent IM's V2TIMFaceElem (com.tencent.imsdk.v2): the data of an emoji message.
package com.tencent.imsdk.v2;

public class V2TIMFaceElem {
    private final byte[] data;

    V2TIMFaceElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
