/*
 * Declares an empty final class with no fields or methods, so nothing can subclass it.
 */
package vip.jpark.app.user.bean.misc;

final public class Placeholder {
}
