/*
 * Declares the callbacks CustomPresenterImpl uses to show option lists, joined demonstration HTML
 * and three kinds of statement. The option lists may be null; the text and the statements may not.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.BaseView
import vip.jpark.app.custom.bean.CustomTypeData
import vip.jpark.app.custom.bean.StatementData

interface CustomView : BaseView {

    fun showStyleTypes(types: List<CustomTypeData>?)

    fun showCraftTypes(types: List<CustomTypeData>?)

    fun showDemonstrationText(text:String)

    fun showPicStyleProtocol(statement: StatementData)

    fun showServiceProtocol(statement: StatementData)

    fun showCustomFlow(statement: StatementData)

}
