// Stand-in for JPush's CmdMessage (cn.jpush.android.api): the result of an SDK command, handed to
// JPushMessageReceiver.onCommandResult; the app only logs it.
package cn.jpush.android.api;

public class CmdMessage {
}
