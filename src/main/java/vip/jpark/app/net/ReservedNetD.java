/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package vip.jpark.app.net;

public class ReservedNetD {
}
