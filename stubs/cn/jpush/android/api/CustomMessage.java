// Stand-in for JPush's CustomMessage (cn.jpush.android.api): a pushed in-app (custom) message; extra holds the
// JSON extras the sender attached.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{extra=" + extra + "}";
    }
}
