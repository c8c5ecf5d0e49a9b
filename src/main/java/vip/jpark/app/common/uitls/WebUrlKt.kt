/*
 * Builds H5 page URLs by prefixing relative paths with the default API URL and appending common
 * query parameters, then opens them in the web route or returns them as strings. toWeb appends
 * each enabled parameter unconditionally, while withCommonParams appends only those the original
 * url lacks. The token is added only when isDefaultHost confirms the final host and scheme match
 * the default URL.
 */
@file:JvmName("WebUrlKt")

package vip.jpark.app.common.uitls

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.network.goods.Navigator

/**
 * 导航到 H5 页面
 * @param url  url地址
 * @param showTitle  显示title
 * @param source  携带渠道来源  此业务中默认传1
 */
@JvmOverloads
fun Activity.toWeb(
    url: String,
    showTitle: Boolean = true,
    shopUserId: Boolean = true,
    source: Boolean = true,
    phone: Boolean = false,
    shareUid: Boolean = true,
    token: Boolean = true
) {
    val dataBundle = Bundle()
    val baseUrl = if (url.startsWith("http://")
        || url.startsWith("https://")
    ) url else ApiUrls.getDefaultUrl() + url

    // Each parameter is then appended with a leading '&'. For example, "pages/a" becomes
    // "<default>pages/a?&comefrom=1&height=…".
    var targetUrl = if (url.contains("?")) baseUrl else "$baseUrl?"
    targetUrl += "&comefrom=1"

    if (showTitle) targetUrl += "&height=${ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(this).toFloat())}"

    if (shopUserId) targetUrl += "&shopUserId=${UserCache.getInstance().shopUserId}"

    if (phone) targetUrl += "&phone=${UserCache.getInstance().phone}"

    if (shareUid) targetUrl += "&shareUID=${UserCache.getInstance().userId}"

    if (source) targetUrl += "&source=1"

    // The check uses baseUrl, so relative paths always count as the default host and receive the
    // token.
    if (token && isDefaultHost(baseUrl)) targetUrl += "&token=${UserCache.getInstance().token}"


    dataBundle.putString("flag_url", targetUrl)

    Navigator.navigate("/baseui/day_url_activity", dataBundle)
}

/**
 * Hosts are compared without regard to case and must also share the scheme. It is false when the
 * default URL has no parsable host.
 */
private fun isDefaultHost(url: String): Boolean {
    val defaultUri = Uri.parse(ApiUrls.getDefaultUrl())
    val targetUri = Uri.parse(url)
    val defaultHost = defaultUri.host
    return defaultHost != null
            && defaultHost.equals(targetUri.host, ignoreCase = true)
            && defaultUri.scheme.equals(targetUri.scheme, ignoreCase = true)
}

/**
 * 为 H5 地址补全缺少的公共参数
 */
fun Activity?.withCommonParams(url: String): String {
    // 判断URL，拼接默认URL
    var targetUrl = if (url.startsWith("http://")
        || url.startsWith("https://")
    ) url else ApiUrls.getDefaultUrl() + url

    // The checks test the original url, not targetUrl, so a parameter already present is not
    // repeated.
    if (!url.contains("?")) targetUrl += "?"

    // The receiver is forced non-null here, so a null Activity is usable only when the url already
    // contains "height=".
    if (!url.contains("height=")) targetUrl += "&height=${ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(this!!).toFloat())}"

    if (!url.contains("shareUID=")) targetUrl += "&shareUID=${UserCache.getInstance().userId}"

    if (!url.contains("comefrom=")) targetUrl += "&comefrom=1"

    return targetUrl
}

fun  withShareUid(url: String): String{
    // For example, "a" becomes "a?shareUID=<id>" and "a?x=1" becomes "a?x=1&shareUID=<id>".
    var targetUrl = if (url.contains("?")) "${url}&" else "${url}?"

    if (!url.contains("shareUID=")) targetUrl += "shareUID=${UserCache.getInstance().userId}"

    return  targetUrl
}

/**
 * The page path without its query, ready for new parameters: "pages/a/b?x=1" gives "pages/a/b".
 */
fun build(path: String): String = path.substringBefore("?")
