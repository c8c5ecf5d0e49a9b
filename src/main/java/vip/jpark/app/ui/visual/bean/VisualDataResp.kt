/*
 * Page-level data: name, background color, id and a nullable, mutable list of ModuleData.
 */
package vip.jpark.app.ui.visual.bean

import androidx.annotation.Keep

@Keep
data class VisualDataResp(
        var pageName: String?,
        var backgroundColor: String?,
        var id: Int?,
        var moduleList: MutableList<ModuleData>?
)
