/*
 * One option record with a selection flag, dictionary fields such as code, parent code, name and
 * sort, and file fields such as type, size, original name and key.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OpinionData {

    /**
     * UI selection state kept on the record next to the server fields.
     */
    public boolean         isSelected;
    public String          remark;//备注
    public int             id;//编号
    public String          code;//代码
    public String          parentCode;//父代码
    public String          name;//名称
    public int             sort;//排序
    public String dataDictionaryId;
    public String typeCode;//类型编号
    public String typeName;//类型名称
    public String fileType;//文件类型
    public String size;//文件大小
    public String originalName;//文件原始名称
    public String fileKey;//文件key
    /**
     * Untyped child list, with elements of any type.
     */
    public List<?>         children;
}
