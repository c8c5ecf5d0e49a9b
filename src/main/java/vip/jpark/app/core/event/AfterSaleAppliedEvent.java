/*
 * Carries no data, so all instances differ only by identity.
 */
package vip.jpark.app.core.event;

public class AfterSaleAppliedEvent {
}
