/*
 * Three public string fields, each null until a caller assigns it.
 */
package vip.jpark.app.core.event;

public class JCoinReceiveEvent {
    public String withdrawAmount;
    public String redEnvelopeAmount;
    public String code;
}
