/*
 * Holds one shared DesignerData for the process, null until assigned.
 */
package vip.jpark.app.custom.gem

import vip.jpark.app.custom.bean.DesignerData

object ChatLauncher {

    var designer: DesignerData? = null
}
