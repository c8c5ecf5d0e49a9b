/*
 * Logs the string type of each Tangram card whose background view gets bound, as a debugging
 * trace.
 */
package vip.jpark.app.ui.visual.tangram.support

import android.view.View
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.support.CardSupport
import vip.jpark.app.common.uitls.LogUtils

class CardLogSupport :CardSupport(){

    override fun onBindBackgroundView(layoutView: View, card: Card) {
        LogUtils.info("card-> ${card.stringType}")
    }
}
