/*
 * Holds one customized goods record (category, craft, stone and gold descriptions, SKU and style
 * identifiers, reference prices kept as text, and an optional nested diamond record) and lets it
 * travel between Android components as a Parcel. Fields are filled through setters or by the
 * Parcel constructor and read back through getters; no method here computes anything from them.
 * writeToParcel and the protected Parcel constructor form a pair that must stay in step, because
 * both walk the same fields in the same order. The nested Diamond1JsonDtoBean is flattened inside
 * the outer parcel by the same scheme, and CREATOR is what Android calls to rebuild instances and
 * arrays.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so anything that
 * reaches the fields or accessors by name still finds them after a release build.
 */
@Keep
public class CustomGoodModel implements Parcelable {

    /**
     * categName : string
     * craftName : string
     * customSolution : 0
     * customSolutionCode : string
     * deputyStoneStr : string
     * diamond1Code : string
     * diamond1JsonDto : {"bc":"string","browness":"string","bt":"string","cert":"string","certNo":"string","clarity":"string","color":"string","creamy":"string","cut":"string","dDepth":0,"dTable":0,"eyeClean":"string","flour":"string","goodsNo":"string","id":"string","location":"string","polish":"string","rateCn":0,"shape":"string","size":"string","symmetry":"string","synTime":0,"updateTime":0,"wc":"string","weight":0,"wt":"string"}
     * goldWeight : string
     * goodsCode : string
     * goodsComment : string
     * goodsId : 0
     * goodsName : string
     * id : 0
     * letteringPatternInfo : string
     * mainStoneStr : string
     * materialName : string
     * picture : string
     * retailReferencePrice : string
     * sizeName : string
     * skuCode : string
     * skuName : string
     * styleName : string
     * styleNo : string
     * totalWeight : string
     * wholesaleReferencePrice : string
     * attr 自定义属性
     * remark
     */

    private String categName;
    private String craftName;
    /**
     * Primitive int, so it is never null and reads as 0 until set; it is parcelled with writeInt
     * and readInt rather than as a value.
     */
    private int customSolution;
    private String customSolutionCode;
    private String deputyStoneStr;
    private String diamond1Code;
    /**
     * Optional nested record; it may stay null, and writeParcelable/readParcelable carry that null
     * through a parcel round trip.
     */
    private Diamond1JsonDtoBean diamond1JsonDto;
    private String goldWeight;
    private String goodsCode;
    private String goodsComment;
    /**
     * Boxed Long, unlike customSolution, so "not set" (null) can be told apart from 0; that is why
     * it goes through writeValue/readValue instead of writeLong.
     */
    private Long goodsId;
    private String goodsName;
    /**
     * Also a boxed Long that may be null, parcelled the same way as goodsId.
     */
    private Long id;
    private String letteringPatternInfo;
    private String mainStoneStr;
    private String materialName;
    private String picture;
    private String retailReferencePrice;
    private String sizeName;
    private String skuCode;
    private String skuName;
    private String styleName;
    private String styleNo;
    private String totalWeight;
    private String wholesaleReferencePrice;

    private String attr;
    /**
     * 定制备注
     */
    private String remark;
    /**
     * stylePicture : 款式图片
     */
    private String stylePicture;

    public String getAttr() {
        return attr;
    }

    public String getCategName() {
        return categName;
    }

    public String getCraftName() {
        return craftName;
    }

    public int getCustomSolution() {
        return customSolution;
    }

    public String getCustomSolutionCode() {
        return customSolutionCode;
    }

    public String getDeputyStoneStr() {
        return deputyStoneStr;
    }

    public String getDiamond1Code() {
        return diamond1Code;
    }

    public Diamond1JsonDtoBean getDiamond1JsonDto() {
        return diamond1JsonDto;
    }

    public String getGoldWeight() {
        return goldWeight;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsComment() {
        return goodsComment;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getId() {
        return id;
    }

    public String getLetteringPatternInfo() {
        return letteringPatternInfo;
    }

    public String getMainStoneStr() {
        return mainStoneStr;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPicture() {
        return picture;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetailReferencePrice() {
        return retailReferencePrice;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getStyleNo() {
        return styleNo;
    }

    public String getStylePicture() {
        return stylePicture;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getWholesaleReferencePrice() {
        return wholesaleReferencePrice;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setCategName(String categName) {
        this.categName = categName;
    }

    public void setCraftName(String craftName) {
        this.craftName = craftName;
    }

    public void setCustomSolution(int customSolution) {
        this.customSolution = customSolution;
    }

    public void setCustomSolutionCode(String customSolutionCode) {
        this.customSolutionCode = customSolutionCode;
    }

    public void setDeputyStoneStr(String deputyStoneStr) {
        this.deputyStoneStr = deputyStoneStr;
    }

    public void setDiamond1Code(String diamond1Code) {
        this.diamond1Code = diamond1Code;
    }

    public void setDiamond1JsonDto(Diamond1JsonDtoBean diamond1JsonDto) {
        this.diamond1JsonDto = diamond1JsonDto;
    }

    public void setGoldWeight(String goldWeight) {
        this.goldWeight = goldWeight;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsComment(String goodsComment) {
        this.goodsComment = goodsComment;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLetteringPatternInfo(String letteringPatternInfo) {
        this.letteringPatternInfo = letteringPatternInfo;
    }

    public void setMainStoneStr(String mainStoneStr) {
        this.mainStoneStr = mainStoneStr;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetailReferencePrice(String retailReferencePrice) {
        this.retailReferencePrice = retailReferencePrice;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setStyleNo(String styleNo) {
        this.styleNo = styleNo;
    }

    public void setStylePicture(String stylePicture) {
        this.stylePicture = stylePicture;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setWholesaleReferencePrice(String wholesaleReferencePrice) {
        this.wholesaleReferencePrice = wholesaleReferencePrice;
    }

    /**
     * Leaves every reference field null and customSolution at 0; callers fill it through the
     * setters.
     */
    public CustomGoodModel() {
    }

    /**
     * Android finds a Parcelable's factory through a public static field with exactly this name,
     * so renaming or removing it breaks unparcelling of this class and of anything that nests it.
     */
    public static final Creator<CustomGoodModel> CREATOR = new Creator<CustomGoodModel>() {
        @Override
        public CustomGoodModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new CustomGoodModel(in);
        }

        @Override
        public CustomGoodModel[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the framework
            // fills them afterwards.
            return new CustomGoodModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or any other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor: field N written here must be
        // field N read there. Inserting, removing or swapping a line without the matching change
        // makes every later read take the wrong bytes, for example a string read where an int was
        // written.
        dest.writeString(this.categName);
        dest.writeString(this.craftName);
        dest.writeInt(this.customSolution);
        dest.writeString(this.customSolutionCode);
        dest.writeString(this.deputyStoneStr);
        dest.writeString(this.diamond1Code);
        // Writes the nested object's class name ahead of its content, or a null marker, so the
        // reader can rebuild it or restore null.
        dest.writeParcelable(this.diamond1JsonDto, flags);
        dest.writeString(this.goldWeight);
        dest.writeString(this.goodsCode);
        dest.writeString(this.goodsComment);
        // writeValue puts a type tag before the number. A goodsId of 42 comes back as Long 42, and
        // a null goodsId is written as a null tag and comes back as null, which writeLong could
        // not express.
        dest.writeValue(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeValue(this.id);
        dest.writeString(this.letteringPatternInfo);
        dest.writeString(this.mainStoneStr);
        dest.writeString(this.materialName);
        dest.writeString(this.picture);
        dest.writeString(this.retailReferencePrice);
        dest.writeString(this.sizeName);
        dest.writeString(this.skuCode);
        dest.writeString(this.skuName);
        dest.writeString(this.styleName);
        dest.writeString(this.styleNo);
        dest.writeString(this.totalWeight);
        dest.writeString(this.wholesaleReferencePrice);
        // attr, remark and stylePicture are written last, after wholesaleReferencePrice, and the
        // constructor reads them in that same trailing position.
        dest.writeString(this.attr);
        dest.writeString(this.remark);
        dest.writeString(this.stylePicture);
    }

    /**
     * Must mirror writeToParcel line for line. Plain strings may come back as null if null was
     * written, and customSolution is the only field read as a raw int.
     */
    protected CustomGoodModel(Parcel in) {
        this.categName = in.readString();
        this.craftName = in.readString();
        this.customSolution = in.readInt();
        this.customSolutionCode = in.readString();
        this.deputyStoneStr = in.readString();
        this.diamond1Code = in.readString();
        // The nested class's own class loader is passed so the framework can resolve the class
        // name written by writeParcelable; a null marker yields a null field.
        this.diamond1JsonDto = in.readParcelable(Diamond1JsonDtoBean.class.getClassLoader());
        this.goldWeight = in.readString();
        this.goodsCode = in.readString();
        this.goodsComment = in.readString();
        // readValue returns Object, so the cast is needed; it gives null when null was written and
        // a Long when a Long was written.
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsName = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.letteringPatternInfo = in.readString();
        this.mainStoneStr = in.readString();
        this.materialName = in.readString();
        this.picture = in.readString();
        this.retailReferencePrice = in.readString();
        this.sizeName = in.readString();
        this.skuCode = in.readString();
        this.skuName = in.readString();
        this.styleName = in.readString();
        this.styleNo = in.readString();
        this.totalWeight = in.readString();
        this.wholesaleReferencePrice = in.readString();
        this.attr = in.readString();
        this.remark = in.readString();
        this.stylePicture = in.readString();
    }

    /**
     * Nested diamond record with grading, certificate, proportion and sourcing fields, carried as
     * the optional diamond1JsonDto of the outer model. It is flattened into the same parcel as the
     * outer object through its own writeToParcel and Parcel constructor, which must keep an
     * identical field order. Its numeric fields are primitives, so they read as 0 until set and
     * are never null, unlike the boxed ids of the outer class.
     */
    @Keep
    public static class Diamond1JsonDtoBean implements Parcelable {
        /**
         * bc : 腰部名称
         * browness : 不规则
         * bt : 腰型
         * cert : 证书
         * certNo : 证书编号
         * clarity : 净度
         * color : 颜色
         * creamy : 亮度
         * cut : 切工
         * dDepth : 50
         * dTable : 50
         * eyeClean : 净水印
         * flour : 荧光
         * goodsNo : 钻编号
         * id :
         * location : 货源地
         * polish : 抛光
         * rateCn : 分数
         * shape : 形状
         * size : 颗数（胚料提供）
         * symmetry : 对称
         * wc : 腰部比例
         * weight : 质量（胚料提供）
         * wt : 腰高
         */

        private String bc;
        /**
         * Text fields here hold whatever the data source sends; nothing in this class parses or
         * checks them.
         */
        private String browness;
        private String bt;
        private String cert;
        private String certNo;
        private String clarity;
        private String color;
        private String creamy;
        private String cut;
        /**
         * dDepth is an int while dTable is a double, and each is parcelled with the matching
         * writeInt or writeDouble; changing either type means changing both of its parcel calls as
         * well.
         */
        private int dDepth;
        private double dTable;
        private String eyeClean;
        private String flour;
        private String goodsNo;
        /**
         * String here, unlike the boxed Long id of the outer model, so it is parcelled with
         * writeString.
         */
        private String id;
        private String location;
        private String polish;
        /**
         * Primitive int parcelled with writeInt and readInt, so it is 0 rather than null when
         * absent.
         */
        private int rateCn;
        private String shape;
        private String size;
        private String symmetry;
        /**
         * synTime and updateTime are longs written with writeLong between symmetry and wc; the
         * reader takes them at that same position.
         */
        private long synTime;
        private long updateTime;
        private String wc;
        /**
         * Primitive int, so a fractional weight cannot be held here; it is parcelled with
         * writeInt.
         */
        private int weight;
        private String wt;

        public String getBc() {
            return bc;
        }

        public String getBrowness() {
            return browness;
        }

        public String getBt() {
            return bt;
        }

        public String getCert() {
            return cert;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getClarity() {
            return clarity;
        }

        public String getColor() {
            return color;
        }

        public String getCreamy() {
            return creamy;
        }

        public String getCut() {
            return cut;
        }

        public int getDDepth() {
            return dDepth;
        }

        public double getDTable() {
            return dTable;
        }

        public String getEyeClean() {
            return eyeClean;
        }

        public String getFlour() {
            return flour;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getPolish() {
            return polish;
        }

        public int getRateCn() {
            return rateCn;
        }

        public String getShape() {
            return shape;
        }

        public String getSize() {
            return size;
        }

        public String getSymmetry() {
            return symmetry;
        }

        public long getSynTime() {
            return synTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getWc() {
            return wc;
        }

        public int getWeight() {
            return weight;
        }

        public String getWt() {
            return wt;
        }

        public void setBc(String bc) {
            this.bc = bc;
        }

        public void setBrowness(String browness) {
            this.browness = browness;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCreamy(String creamy) {
            this.creamy = creamy;
        }

        public void setCut(String cut) {
            this.cut = cut;
        }

        public void setDDepth(int dDepth) {
            this.dDepth = dDepth;
        }

        public void setDTable(double dTable) {
            this.dTable = dTable;
        }

        public void setEyeClean(String eyeClean) {
            this.eyeClean = eyeClean;
        }

        public void setFlour(String flour) {
            this.flour = flour;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPolish(String polish) {
            this.polish = polish;
        }

        public void setRateCn(int rateCn) {
            this.rateCn = rateCn;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSymmetry(String symmetry) {
            this.symmetry = symmetry;
        }

        public void setSynTime(long synTime) {
            this.synTime = synTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWc(String wc) {
            this.wc = wc;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        /**
         * Required factory field for this nested Parcelable; readParcelable in the outer
         * constructor ends up here after resolving the class.
         */
        public static final Creator<Diamond1JsonDtoBean> CREATOR = new Creator<Diamond1JsonDtoBean>() {
            @Override
            public Diamond1JsonDtoBean createFromParcel(Parcel in) {
                return new Diamond1JsonDtoBean(in);
            }

            @Override
            public Diamond1JsonDtoBean[] newArray(int size) {
                // Returns an array of nulls of the requested length.
                return new Diamond1JsonDtoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bc);
            dest.writeString(this.browness);
            dest.writeString(this.bt);
            dest.writeString(this.cert);
            dest.writeString(this.certNo);
            dest.writeString(this.clarity);
            dest.writeString(this.color);
            dest.writeString(this.creamy);
            dest.writeString(this.cut);
            dest.writeInt(this.dDepth);
            dest.writeDouble(this.dTable);
            dest.writeString(this.eyeClean);
            dest.writeString(this.flour);
            dest.writeString(this.goodsNo);
            dest.writeString(this.id);
            dest.writeString(this.location);
            dest.writeString(this.polish);
            dest.writeInt(this.rateCn);
            dest.writeString(this.shape);
            dest.writeString(this.size);
            dest.writeString(this.symmetry);
            // Two consecutive longs; the constructor reads them back with two readLong calls in
            // the same order.
            dest.writeLong(this.synTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.wc);
            dest.writeInt(this.weight);
            dest.writeString(this.wt);
        }

        /**
         * Leaves strings null and the numeric fields at 0.
         */
        public Diamond1JsonDtoBean() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them, using the matching
         * primitive read for each numeric field.
         */
        protected Diamond1JsonDtoBean(Parcel in) {
            this.bc = in.readString();
            this.browness = in.readString();
            this.bt = in.readString();
            this.cert = in.readString();
            this.certNo = in.readString();
            this.clarity = in.readString();
            this.color = in.readString();
            this.creamy = in.readString();
            this.cut = in.readString();
            this.dDepth = in.readInt();
            this.dTable = in.readDouble();
            this.eyeClean = in.readString();
            this.flour = in.readString();
            this.goodsNo = in.readString();
            this.id = in.readString();
            this.location = in.readString();
            this.polish = in.readString();
            this.rateCn = in.readInt();
            this.shape = in.readString();
            this.size = in.readString();
            this.symmetry = in.readString();
            this.synTime = in.readLong();
            this.updateTime = in.readLong();
            this.wc = in.readString();
            this.weight = in.readInt();
            this.wt = in.readString();
        }
    }
}
