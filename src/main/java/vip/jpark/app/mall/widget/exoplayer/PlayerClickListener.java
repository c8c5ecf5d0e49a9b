/*
 * Callback that receives the view clicked in the player.
 */
package vip.jpark.app.mall.widget.exoplayer;

import android.view.View;

public interface PlayerClickListener {
    void onClick(View view);

}
