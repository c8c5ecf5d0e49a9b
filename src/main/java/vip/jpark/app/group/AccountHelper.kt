package vip.jpark.app.group

import vip.jpark.app.common.uitls.UserCache

class AccountHelper {
    companion object {
        /**
         * True only when the cached phone equals this fixed number exactly.
         */
        fun isTestAccount(): Boolean {
            return UserCache.getInstance().phone == "13800000000"
        }

        /**
         * The review account is the sensitive one: its assets are not shown.
         */
        fun isSensitive(): Boolean {
            return isTestAccount()
        }
    }
}
