/*
 * Provides a search bar backed by a per-table SQLite search history. Each constructor reads the
 * styled attributes, then init inflates the layout through initViews, creates the database helper
 * and attaches the key and text listeners. Pressing Enter calls the OnSearchListener and stores
 * the trimmed text unless that exact text is already stored. Each text edit toggles the clear icon
 * and runs a LIKE query that rebinds the history ListView. setTextSearch and setTextAndFocus rerun
 * initViews to apply new text and focus settings. The layout is inflated only once.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import vip.jpark.app.R;
import vip.jpark.app.anim.ColorResources;
import vip.jpark.app.anim.DimenRes;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResIds2;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.common.uitls.StringUtils;

public class SearchView extends LinearLayout {
    private OnSearchListener searchListener;
    private Float textSize;
    private int textColor;
    private String hintText;
    private SQLiteDatabase writableDb;
    private EditText searchEdit;
    private SearchHistoryDbHelper dbHelper;
    /**
     * 数据库表名
     */
    private String tableName = "full";
    /**
     * 是否自动弹出输入法
     */
    private Boolean autoFocus = false;
    private String text;
    private  Context context;
    private ImageView clearView;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        readAttributes(context, null);
        init();
    }

    public void setOnClickSearch(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * The name is concatenated into the SQL, so it must be one of the tables created by
     * SearchHistoryDbHelper (the default is "full").
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
        invalidate();
    }
    /**
     * Empty text turns on autoFocus. Non-empty text leaves autoFocus as it was. Once the text
     * watcher is attached, setting the text also triggers a history query.
     */
    public void setTextSearch(String text){
        this.text = text;
        if(StringUtils.isEmpty(text)) {
            autoFocus = true;
        }
        initViews();
        invalidate();
    }
    /**
     * The textSize default comes from the app_dp_12 dimension, and textColor falls back to
     * tab_color_false.
     */
    private void readAttributes(Context c, AttributeSet attrs) {
        TypedArray a = c.obtainStyledAttributes(attrs, ResIds2.Search_View);
        // 读取布局中设置的textSize
        textSize = a.getDimension(ResIds2.Search_View_textSizeSearch, getResources().getDimension(DimenRes.app_dp_12));
        // 读取布局中设置的textColor，
        int defaultTextColor = c.getResources().getColor(ColorResources.tab_color_false);
        textColor = a.getColor(ResIds2.Search_View_textColorSearch, defaultTextColor);
        // 读取布局中设置的hitText，字符串数据
        hintText = a.getString(ResIds2.Search_View_textHintSearch);
        // 搜索条高度
        a.getInteger(ResIds2.Search_View_searchBlockHeight, 150);
        // 搜索条背景颜色
        int defaultColor = c.getResources().getColor(
                android.R.color.white);
        a.getColor(
                ResIds2.Search_View_searchBlockColor, defaultColor);
        a.recycle();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // searchEdit is non-null after the first call, so later calls reuse the existing views
        // instead of adding a second copy of the layout.
        if (searchEdit == null) {
            inflater.inflate(LayoutRes.search_layout, this);
        }
        searchEdit = findViewById(ResourceIds.et_search);
        searchEdit.setTextSize(textSize);
        searchEdit.setTextColor(textColor);
        searchEdit.setHint(hintText);
        if(StringUtils.isNotEmpty(text)) {
            searchEdit.setText(text);
        }
        LinearLayout search_block = findViewById(ResourceIds.search_block);
        if (autoFocus) {
            // The 500 ms delay gives the view time to attach before it asks for focus and the soft
            // keyboard.
            searchEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEdit.requestFocus();
                    searchEdit.setFocusableInTouchMode(true);
                    InputMethodManager inputManager = (InputMethodManager) searchEdit
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchEdit, 0);
                }
            }, 500);
        }
        clearView = findViewById(ResourceIds.clearIv);
        // Each initViews call replaces the previous click listener, so the clear icon keeps a
        // single listener.
        clearView.setOnClickListener(view -> {
            searchEdit.setText("");
        });
    }

    /**
     * The LIKE query matches the text anywhere in a stored name, newest first, and an empty
     * message matches every row. The id column is aliased to _id because CursorAdapter requires
     * that column. If any step throws, the exception is swallowed and the list keeps its previous
     * adapter.
     */
    private void updateSuggestions(String message) {
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDb = dbHelper.getReadableDatabase();
            // the typed text is passed as a bound argument
            String sql = "select id as _id,name from " + tableName + " where name like ? order by id desc ";
            cursor = readableDb.rawQuery(sql, new String[]{"%" + message + "%"});
            SimpleCursorAdapter cursorAdapter=new SimpleCursorAdapter(context, android.R.layout.simple_list_item_1,
                    cursor, new String[]{"name"},
                    new int[]{android.R.id.text1},
                    CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
            ListView historyList = findViewById(R.id.search_history_list);
            // The list keeps this cursor open; the one it showed before is closed.
            if (historyList.getAdapter() != null) {
                ((CursorAdapter) historyList.getAdapter()).changeCursor(null);
            }
            historyList.setAdapter(cursorAdapter);
            // The adapter now owns the cursor, so clearing the local reference stops the finally
            // block from closing it. The finally block closes the cursor only if the adapter never
            // received it.
            cursor = null;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context,attrs);
        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context,attrs);
        init();
    }

    /**
     * initViews runs before dbHelper is created and before the text watcher is attached, so
     * setting initial text here does not query the database.
     */
    private void init() {
        initViews();
        dbHelper = new SearchHistoryDbHelper(context);
        searchEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Acting only on ACTION_DOWN runs one search per Enter press.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (searchListener != null) {
                        searchListener.onSearch(searchEdit.getText().toString());
                    }
                    // The listener receives the raw text, but history stores the trimmed text. For
                    // example, " tea " is searched as " tea " and saved as "tea" once.
                    if (!hasRecord(searchEdit.getText().toString().trim())) {
                        saveRecord(searchEdit.getText().toString().trim());
                    }
                }
                // Returning false lets the key event continue to the EditText's default handling.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                String tempStr = searchEdit.getText().toString();
                if (TextUtils.isEmpty(tempStr)){
                    clearView.setVisibility(GONE);
                }else{
                    clearView.setVisibility(VISIBLE);
                }
                // Every edit requeries the history with the current text.
                updateSuggestions(tempStr);
            }
        });
    }

    /**
     * Blank input is not stored. The writable database is closed after each insert.
     */
    private void saveRecord(String content) {
        if (StringUtils.isNotEmpty(content)) {
            writableDb = dbHelper.getWritableDatabase();
            String sql = "insert into " + tableName + "(name) values(?)";
            writableDb.execSQL(sql, new Object[]{content});
            writableDb.close();
        }
    }

    /**
     * Checks for an exact name match. The first row found is enough.
     */
    private boolean hasRecord(String record) {
        boolean result = false;
        SQLiteDatabase readableDb = dbHelper.getReadableDatabase();
        String sql = "select id as _id,name from " + tableName + " where name =?";
        Cursor cursor = readableDb.rawQuery(sql, new String[]{record});
        if (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * autoFocus changes only when content is empty. For example, setTextAndFocus("a", false) keeps
     * whatever autoFocus was before.
     */
    public void setTextAndFocus(String content,boolean focus) {
        this.text = content;
        if(StringUtils.isEmpty(text)) {
            autoFocus = focus;
        }
        initViews();
        invalidate();
    }
}
