/*
 * Holds one designer's profile as a mutable record whose fields are all nullable and default to
 * null, so it can be built with any subset of values. It implements MultiItemEntity so multi-type
 * adapters from that library can display it, and it always reports item type 0.
 */
package vip.jpark.app.custom.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Keep stops code shrinkers from removing or renaming this class, so its property names stay as
 * declared.
 */
@Keep
data class DesignerData(
    var address: String? = null,
    var auditComment: String? = null,
    var auditTime: String? = null,
    var city: String? = null,
    var county: String? = null,
    var createBy: String? = null,
    var createTime: String? = null,
    var designerId: String? = null,
    var designerOffer: String? = null,
    var fileKey: String? = null,
    var gender: Int? = null,
    var headPortraitUrl: String? = null,
    var id: String? = null,
    var idCardFrontUrl: String? = null,
    var idCardReverseUrl: String? = null,
    var imPassword: String? = null,
    var imUserId: String? = null,
    var individualResume: String? = null,
    var linkId: String? = null,
    var name: String? = null,
    var nickName: String? = null,
    var phone: String? = null,
    var propagandaPicture: List<PropagandaPicture>? = null,
    var province: String? = null,
    var relieveStatus: Int? = null,
    var startStatus: Int? = null,
    var status: Int? = null,
    var street: String? = null,
    var updateBy: String? = null,
    var updateTime: String? = null,
    var userId: String? = null,
) : MultiItemEntity {
    /**
     * Every instance returns the same constant, so a multi-type adapter sends all DesignerData
     * items to whatever layout is registered for type 0.
     */
    override fun getItemType(): Int {
        return 0
    }
}
