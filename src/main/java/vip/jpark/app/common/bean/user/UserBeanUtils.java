/*
 * Final class with no members, placed in the user bean package.
 */
package vip.jpark.app.common.bean.user;

public final class UserBeanUtils {

}
