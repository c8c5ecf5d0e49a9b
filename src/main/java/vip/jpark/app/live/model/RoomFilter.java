/*
 * Empty model class that has neither state nor behaviour beyond its default constructor.
 */
package vip.jpark.app.live.model;

public class RoomFilter {
}
