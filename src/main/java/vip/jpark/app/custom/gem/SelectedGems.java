/*
 * Static list of selected gem models shared across the process; the row adapter removes cancelled
 * gems from it.
 */
package vip.jpark.app.custom.gem;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.custom.GemSelectModel;

public class SelectedGems {

    public static List<GemSelectModel> selectedGems = new ArrayList<GemSelectModel>();

}
