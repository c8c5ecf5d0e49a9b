// Stand-in for qiyu's UnicornMessage (com.qiyukf.unicorn.api.msg): a message of the service conversation.
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {
    /** Milliseconds since the epoch. */
    long getTime();

    String getContent();
}
