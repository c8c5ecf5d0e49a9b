/*
 * Extracts one query-parameter value from a URL string, matching the key case-insensitively.
 */
package vip.jpark.app.common.uitls

import java.util.Locale

class UrlParams {

    companion object {

        /**
         * 获取URL中指定参数的值，不存在时返回空串
         */
        @JvmStatic
        fun String.getParamsValue(key: String): String {
            val params = HashMap<String, String>()
            val query = extractQuery(this) ?: return ""

            // Example: "x?Id=5&flag" gives "5" for key "id" and "" for "flag". Only the text after
            // the first '=' and before a second '=' is kept, so "a=b=c" yields "b".
            query.split("[&]".toRegex()).forEach {
                val pair = it.split("[=]".toRegex())
                if (pair.size > 1)
                    params[pair[0].lowercase(Locale.ROOT)] = pair[1]
                else if (pair[0] != "")
                    params[pair[0].lowercase(Locale.ROOT)] = ""
            }

            return params[key.lowercase(Locale.ROOT)] ?: ""
        }

        // 去掉首尾空白后，取出"?"之后的查询串
        private fun extractQuery(url: String): String? {
            // The URL keeps its case; keys are matched without regard to case and values are
            // returned as written.
            val trimmedUrl = url.trim()
            // Only the part between the first and a second '?' is taken as the query.
            val urlParts = trimmedUrl.split("[?]".toRegex())
            return if (trimmedUrl.length > 1 && urlParts.size > 1 && urlParts[1] != null) {
                urlParts[1]
            } else {
                null
            }
        }
    }
}
