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

            query.split("[&]".toRegex()).forEach {
                // Splitting on every '=' keeps only the text before a second '=': "a=b=c" yields
                // "b".
                val pair = it.split("[=]".toRegex())
                if (pair.size > 1)
                    // A repeated key keeps its last value.
                    params[pair[0]] = pair[1]
                else if (pair[0] != "")
                    params[pair[0]] = ""
            }

            return params[key] ?: ""
        }

        // 去掉首尾空白并转小写后，取出"?"之后的查询串
        private fun extractQuery(url: String): String? {
            // The whole URL is lowercased, so key must be lowercase and returned values come back
            // lowercase.
            val lowerCaseUrl = url.trim().lowercase(Locale.ROOT)
            val urlParts = lowerCaseUrl.split("[?]".toRegex())
            return if (lowerCaseUrl.length > 1 && urlParts.size > 1 && urlParts[1] != null) {
                urlParts[1]
            } else {
                null
            }
        }
    }
}
