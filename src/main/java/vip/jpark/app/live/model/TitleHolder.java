/*
 * Mutable holder with one public title string, which is null until assigned.
 */
package vip.jpark.app.live.model;

public class TitleHolder {
    public String title;
}
