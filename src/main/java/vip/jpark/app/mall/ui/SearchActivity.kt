/*
 * Runs the goods search screen: it shows past keywords stored in a local SQLite table named after
 * the search type, along with hot keywords supplied by the presenter, and sends a chosen keyword
 * either to the results list or to the live product picker. onResume rebuilds the history chips
 * from the database. It also sets historyPending, so the next LineCount event decides whether the
 * "more history" button shows. Hot chips add their keyword to history on click, while history
 * chips only search again. Clearing history deletes every row and then calls onResume to redraw.
 */
package vip.jpark.app.mall.ui

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.HotSearch
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.DrawableUtil
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.common.widget.ImeObserver
import vip.jpark.app.common.widget.search.FlowLayout
import vip.jpark.app.common.widget.search.LineCount
import vip.jpark.app.common.widget.search.OnSearchListener
import vip.jpark.app.common.widget.search.SearchHistoryDbHelper
import vip.jpark.app.common.widget.search.SearchView
import vip.jpark.app.bean.GoodsListHolder
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.mall.R
import vip.jpark.app.mall.search.SearchPresenterImpl
import vip.jpark.app.mall.search.SearchView2

@Route(path = "/module_mall/search")
class SearchActivity : BaseActivity<SearchPresenterImpl>(), SearchView2, View.OnClickListener {

    init {
        ScreenUtils3.getColor(R.color.list_divider_color)
    }

    /**
     * Read from the "search_type" extra; it is used both as the SQLite table name for history and
     * to decide whether hot search and the results list are enabled.
     */
    private var searchType: String? = null
    private var historyHelper: SearchHistoryDbHelper? = null
    private var database: SQLiteDatabase? = null
    /**
     * Newest-first history keywords, resized by each loadHistory call and read by onResume to
     * build chips.
     */
    private var historyItems: Array<String?>? = null

    /**
     * True only when the intent carries IS_FROM_LIVE_MODULE; it switches startSearch to the live
     * product picker instead of the results list.
     */
    private var fromLive = false
    private var moreShown = false
    /**
     * Set by onResume and cleared by the first LineCount event after it, so only that one event
     * decides the visibility of moreBtn.
     */
    private var historyPending = false
    private var mode = 0
    /**
     * Built on the first delete click and reused afterwards.
     */
    private var clearDialog: CommonDialog? = null

    /**
     * Tracks whether hotLayout is shown; the hotFl click flips it after updating the icon and
     * visibility.
     */
    private var hotVisible = true

    private var goodsType: String? = ""
    /**
     * Products already chosen in the live flow; they are passed through unchanged to the picker on
     * each search.
     */
    private val selectedProducts = ArrayList<GoodsModel>()

    companion object {
        // Sets only the type extras, so a screen opened this way always has fromLive false.
        fun launch(context: Context, type: String, goodsType: String) {
            context.apply {
                this.startActivity(Intent(context, SearchActivity::class.java).apply {
                    this.putExtras(Bundle().apply {
                        this.putString("search_type", type)
                        this.putString("goods_type", goodsType)
                    })
                })
            }
        }
    }

    /**
     * 删除全部历史
     */
    private fun deleteAllHistory() {
        // searchType must be non-null here, or the !! throws before any row is deleted.
        database = historyHelper!!.writableDatabase
        database!!.execSQL("delete from ${searchType!!}")
        database!!.close()
        // Calling onResume directly reloads the now empty table, which hides historyLly and clears
        // the chips.
        onResume()
    }

    /**
     * 查询历史记录中是否已有该关键字
     */
    private fun hasHistoryRecord(selectString: String?): Boolean {
        //然后读取历史记录表链接
        var db = historyHelper!!.readableDatabase
        //设置查询链接的参数
        var cursor = db.rawQuery("select id as _id,name from $searchType where name =?", arrayOf(selectString))
        //是否查到记录
        val found = cursor.moveToNext()
        // found is true when at least one row has exactly this name; the check is case-sensitive
        // and matches the whole keyword.
        cursor.close()
        return found
    }

    /**
     * 添加数据到数据库中
     */
    private fun insertHistory(key: String) {
        // Empty keys are skipped, so no blank chip can be stored.
        if (StringUtils.isNotEmpty(key)) {
            //然后读取历史记录表链接
            database = historyHelper!!.writableDatabase
            database!!.execSQL("insert into $searchType(name) values(?)", arrayOf<Any>(key))
            //数据库关闭
            database!!.close()
        }
    }

    /**
     * 加载历史数据
     */
    private fun loadHistory(mSelect: String) {
        var db = historyHelper!!.readableDatabase
        // With mSelect set to "" the pattern becomes "%%", which matches every row; ordering by id
        // desc puts the latest insert first, so ids 1, 2 and 3 holding a, b and c give [c, b, a].
        var cursor = db.rawQuery("select id as _id,name from $searchType where name like ? order by id desc ", arrayOf("%$mSelect%"))
        // The array is sized from the row count, so every slot is filled by the loop below and an
        // empty table leaves a zero-length array.
        historyItems = arrayOfNulls(cursor.count)
        // The whole history section is hidden when there are no rows.
        if (cursor.count > 0) {
            val layout = findViewById<LinearLayout>(R.id.historyLly)!!
            layout.visibility = View.VISIBLE
        } else {
            val layout = findViewById<LinearLayout>(R.id.historyLly)!!
            layout.visibility = View.GONE
        }
        //遍历
        if (cursor.moveToFirst()) {
            var index = 0
            while (true) {
                val key = cursor.getString(cursor.getColumnIndex("name"))
                //将查询的数据存放在数组中
                historyItems!![index] = key
                index++
                if (!cursor.moveToNext()) {
                    break
                }
            }
        }
        cursor.close()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initEvent() {
        findViewById<FrameLayout>(R.id.hotFl)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.delete)!!.setOnClickListener(this)
    }

    override fun isUseEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAfterSearchSelect(searchSelect: GoodsListHolder) {
        finish()
    }

    /**
     * Hides the keyboard only when an input method is active and a focused view still has a window
     * token; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
     */
    fun hideKeyboard() {
        val inputMgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMgr.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                inputMgr.hideSoftInputFromWindow(currentFocus!!.windowToken, 2)
            }
        }
    }

    override fun initData() {
        findViewById<SearchView>(R.id.searchTv)!!.setTextSearch("")
        // Hot keywords are requested only for MODE_FULL; other types never fill hotLayout.
        if (searchType == Constants.MODE_FULL) {
            assert(mPresenter != null)
            mPresenter!!.loadHotSearch(0)
        }
        findViewById<SearchView>(R.id.searchTv)!!.setOnClickSearch(object : OnSearchListener {
            override fun onSearch(query: String?) {
                // Empty or null queries produce a toast instead of a search.
                if (StringUtils.isNotEmpty(query)) {
                    startSearch(query!!)
                } else {
                    ToastUtil.show("搜索内容不能为空")
                }
            }
        })
        findViewById<TextView>(R.id.moreBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips between the collapsed and expanded history list and swaps the button text
                // and arrow icon to match.
                moreShown = !moreShown
                val layout = findViewById<FlowLayout>(R.id.flow_layout)!!
                layout.setShow(moreShown)
                if (moreShown) {
                    val more = findViewById<TextView>(R.id.moreBtn)!!
                    more.text = "收起搜索历史"
                    findViewById<TextView>(R.id.moreBtn)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.search_close_more, 0)
                } else {
                    val more = findViewById<TextView>(R.id.moreBtn)!!
                    more.text = "更多搜索历史"
                    findViewById<TextView>(R.id.moreBtn)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.search_show_more, 0)
                }
            }
        })
    }

    override fun initView() {
        mBar.transparentStatusBar().init()
        ImeObserver.install(this)
        // Without extras, searchType stays null, and later history queries use that null as the
        // table name.
        if (intent.extras != null) {
            val extras = intent.extras
            searchType = extras!!.getString("search_type")
            goodsType = extras.getString("goods_type")
            fromLive = extras.getBoolean("IS_FROM_LIVE_MODULE", false)
            if (fromLive) {
                // mode and selectedProduct are read only for live launches, since only the live
                // picker uses them.
                mode = extras.getInt("mode", 0)
                val selectedProduct = extras.getParcelableArrayList<GoodsModel>("selectedProduct")
                if (selectedProduct != null) {
                    selectedProducts.addAll(selectedProduct)
                }
            }
        }
        // Passes the same table name to the search box that this activity uses for its history
        // queries.
        findViewById<SearchView>(R.id.searchTv)!!.setTableName(searchType)
    }

    fun startSearch(query: String) {
        // For live launches the keyword goes to the picker together with the current selection and
        // mode; ISFROMSEARCH marks where the picker was opened from.
        if (fromLive) {
            val bundle = Bundle()
            bundle.putSerializable("selectedProduct", selectedProducts)
            bundle.putInt("mode", mode)
            bundle.putString("KEYWORD", query)
            bundle.putBoolean("ISFROMSEARCH", true)
            Navigator.navigate("/live/live_choose_product", bundle)
        } else {
            // Outside the live flow, only MODE_FULL opens the results list; any other searchType
            // does nothing on search.
            if (searchType == Constants.MODE_FULL) {
                SearchListActivity.startWithType(context, query, searchType, goodsType)
            }

        }

    }

    override fun showHotSearch(models: ArrayList<HotSearch>) {
        // Builds one rounded chip per hot keyword, appended in the order the presenter returned
        // them.
        for (i in 0 until models.size) {
            val textView = TextView(this)
            textView.text = models.get(i).keyword
            textView.setTextColor(resources.getColor(R.color.t_333333))
            textView.setPadding(ScreenUtils3.dp2px(mContext, 20f), ScreenUtils3.dp2px(mContext, 5f), ScreenUtils3.dp2px(mContext, 20f),
                    ScreenUtils3.dp2px(mContext, 5f))
            textView.gravity = Gravity.CENTER
            textView.textSize = 12f
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startSearch(textView.text.toString())
                    // Trimming with it <= ' ' strips spaces and control characters from both ends,
                    // so the same keyword with padding does not create a second row.
                    if (!hasHistoryRecord(textView.text.toString().trim { it <= ' ' })) {
                        insertHistory(textView.text.toString().trim { it <= ' ' })
                    }
                }
            })
            // Hot entries flagged with heat get primary-coloured text on an orange background; the
            // rest use the plain grey chip.
            if (models[i].heat) {
                textView.setTextColor(resources.getColor(R.color.primary))
                textView.background = DrawableUtil.createRoundedDrawable(resources.getColor(R.color.ff6b00_80))
            } else {
                textView.background = DrawableUtil.createRoundedDrawable(resources.getColor(R.color.t_F2F2F2))
            }
            val layout = findViewById<FlowLayout>(R.id.hotLayout)!!
            layout.addView(textView)
        }
    }

    override fun showGoods(models: ArrayList<GoodsModel>) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> finish()
            // Toggles both the eye icon and hotLayout, then flips hotVisible so the next click
            // reverses both.
            R.id.hotFl -> {
                if (hotVisible) {
                    var iv = findViewById<ImageView>(R.id.hotIv)!!
                    iv.setBackgroundResource(R.mipmap.search_hos_icon_eyes_close)
                    var fl = findViewById<FlowLayout>(R.id.hotLayout)!!
                    fl.visibility = View.GONE
                } else {
                    var iv = findViewById<ImageView>(R.id.hotIv)!!
                    iv.setBackgroundResource(R.mipmap.search_hot_icon_eyes)
                    var fl = findViewById<FlowLayout>(R.id.hotLayout)!!
                    fl.visibility = View.VISIBLE
                }
                hotVisible = !hotVisible
            }
            // The keyboard is hidden first so it does not cover the confirmation dialog.
            R.id.delete -> {
                hideKeyboard()
                if (clearDialog == null) {
                    val builder = CommonDialog.ConfirmDialog(this)
                    builder.setTitle("提示")
                    builder.setMessage("您确定要清空历史记录么？")
                    builder.setPositiveButton("确定", object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Only the positive button clears history; the negative button has no
                            // listener, so it leaves the table untouched.
                            deleteAllHistory()
                        }
                    })
                    builder.setNegativeButton("取消", null)
                    clearDialog = builder.build()
                }
                clearDialog!!.show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(model: LineCount) {
        // Events that arrive while no reload is pending are ignored.
        if (historyPending) {
            // More than three lines of history chips shows the expand button, for example 4 shows
            // it and 3 hides it.
            if (model.value > 3) {
                val moreBtn = findViewById<TextView>(R.id.moreBtn)!!
                moreBtn.visibility = View.VISIBLE
            } else {
                val moreBtn = findViewById<TextView>(R.id.moreBtn)!!
                moreBtn.visibility = View.GONE
            }
            historyPending = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The helper is created lazily and then kept for every later query and write.
        if (historyHelper == null) historyHelper = SearchHistoryDbHelper(this)
        loadHistory("")
        //为标签栏添加标签
        historyPending = true
        //在重置标签之前，先将其清空
        val layout = findViewById<FlowLayout>(R.id.flow_layout)!!
        // Old chips are removed first, so repeated resumes or a delete do not stack duplicates.
        if (layout.childCount > 0) {
            val layout = findViewById<FlowLayout>(R.id.flow_layout)!!
            layout.removeAllViews()
        }
        for (i in historyItems!!.indices) {
            val textView = TextView(this)
            textView.text = historyItems!![i]
            textView.setTextColor(resources.getColor(R.color.t_333333))
            textView.setPadding(ScreenUtils3.dp2px(mContext, 20f), ScreenUtils3.dp2px(mContext, 5f), ScreenUtils3.dp2px(mContext, 20f),
                    ScreenUtils3.dp2px(mContext, 5f))
            textView.gravity = Gravity.CENTER
            textView.textSize = 12f
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Unlike hot chips, history chips do not write to the database, since their
                    // keyword is already stored.
                    startSearch(textView.text.toString())
                }
            })
            textView.background = DrawableUtil.createRoundedDrawable(resources.getColor(R.color.t_F2F2F2))
            val layout = findViewById<FlowLayout>(R.id.flow_layout)!!
            // Inserting at index i keeps the newest-first order from loadHistory.
            layout.addView(textView, i)
        }
    }
}
