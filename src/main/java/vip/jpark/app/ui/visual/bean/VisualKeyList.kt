/*
 * Holds a fixed, ordered list of nineteen string keys. The list is filled once in the object's
 * init block and handed out by getKeys.
 */
package vip.jpark.app.ui.visual.bean

object VisualKeyList {
    // Built once; every call returns the same list
    private val list = mutableListOf<String>()

    init {
        list.add("key_0006")
        list.add("key_0008")
        list.add("key_0009")
        list.add("key_0010")
        list.add("key_0011")
        list.add("key_0012")
        list.add("key_0013")
        list.add("key_0014")
        list.add("key_0015")
        list.add("key_0016")
        list.add("key_0017")
        list.add("key_0018")
        list.add("key_0019")
        list.add("key_0021")
        list.add("key_0022")
        list.add("key_0023")
        list.add("key_0027")
        list.add("key_0028")
        list.add("key_0029")
    }

    /**
     * The mutable list is returned typed as List, so callers see no add or remove methods, but the
     * object behind it is the shared list itself.
     */
    fun getKeys(): List<String> {
        return list
    }
}
