/*
 * Pairs a name with a mutable selection flag. newInstance(name) creates an unselected entry, and
 * newInstance(name, isSelected) just forwards to the constructor.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class NameData {

    public String name;
    public boolean isSelected;

    public NameData(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public static NameData newInstance(String name) {
        return newInstance(name, false);
    }

    public static NameData newInstance(String name, boolean isSelected) {
        return new NameData(name, isSelected);
    }
}
