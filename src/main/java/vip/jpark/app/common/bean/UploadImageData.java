package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * Upload record. type uses the numeric codes listed on the field.
 */
@Keep
public class UploadImageData {

    public int type;//1 身份证正面 2 身份证背面 3 营业执照 4 结婚证 5微信签名 6微信二维码 7法人身份证正面 8法人身份证反面

    public String filePath; //原始filepath
    public String fileName;//被上传后文件路径
    public String videoCoverImg;
}
