/*
 * Edits one text value, a nickname (edit type 0) or a profile intro (type 1), and returns it to
 * the calling activity as a result. The Launcher functions start the screen for a result, passing
 * the type and the current text as extras. initData reads them, sets the hint, height and length
 * limit for that type, and fills the field. A text watcher keeps the save button and the character
 * counter in step with the field, and save returns the text under the same "edit_content" key.
 */
package vip.jpark.app.user.ui.content.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyco.roundview.RoundTextView
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.base.EmptyPresenter
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.user.ColorResources
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class ContentEditInputActivity : BaseActivity<EmptyPresenter>() {
    
    /**
     * Set from the intent in initData. 0 and 1 each pick a field setup; any other value leaves the
     * field as the layout defines it.
     */
    private var editType = 0

    companion object Launcher {
        /**
         * Request code 1024 here and 1025 in startIntroEdit let the caller's onActivityResult tell
         * a nickname result from an intro result.
         */
        fun startNicknameEdit(context: Activity, content: String) {
            val intent = Intent(context, ContentEditInputActivity::class.java)
            intent.putExtra("edit_type", 0)
            intent.putExtra("edit_content", content)
            context.startActivityForResult(intent, 1024)
        }

        fun startIntroEdit(context: Activity, content: String) {
            val intent = Intent(context, ContentEditInputActivity::class.java)
            intent.putExtra("edit_type", 1)
            intent.putExtra("edit_content", content)
            context.startActivityForResult(intent, 1025)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_edit_content
    }
    
    override fun initData() {
        editType = intent.getIntExtra("edit_type", 0)
        // The extra must be present. Both launchers set it, but an intent that lacks it makes this
        // line throw.
        val content = intent.getStringExtra("edit_content")!!
        when (editType) {
            0 -> {
                findViewById<TextView>(ViewIds.tv_tips).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_title).text = "修改昵称"
                findViewById<EditText>(ViewIds.et_content).hint = "编辑你的昵称"
                findViewById<EditText>(ViewIds.et_content).minHeight = ScreenUtils3.dp2px(45f)
                findViewById<EditText>(ViewIds.et_content).maxLines = 24
                // LengthFilter also applies to the setText call below, so a passed-in nickname
                // longer than 20 chars is cut to 20.
                findViewById<EditText>(ViewIds.et_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                findViewById<TextView>(ViewIds.tv_max).text = "20"
            }
            1 -> {
                findViewById<TextView>(ViewIds.tv_tips).visibility = View.GONE
                findViewById<TextView>(ViewIds.tv_title).text = "修改个人简介"
                findViewById<EditText>(ViewIds.et_content).hint = "编辑你的个人简介"
                findViewById<EditText>(ViewIds.et_content).minHeight = ScreenUtils3.dp2px(100f)
                findViewById<EditText>(ViewIds.et_content).maxLines = 100
                findViewById<EditText>(ViewIds.et_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                findViewById<TextView>(ViewIds.tv_max).text = "100"
            }
            else -> {}
        }
        // The button and counter are refreshed here to match the initial text. For example, an
        // empty string leaves save disabled and the counter at 0.
        findViewById<EditText>(ViewIds.et_content).setText(content)
        updateSaveButton(content.isNotEmpty())
        updateCounter()
    }
    
    override fun initView() {
        compatStatusBar(true, ColorResources.t_F2F2F2)
        ScreenUtils.applyStatusBarPadding(this, findViewById<ConstraintLayout>(ViewIds.layout_title))
    }
    
    override fun initEvent() {
        findViewById<EditText>(ViewIds.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, so deleting the last character disables save and sets the
                // counter to 0.
                updateSaveButton(findViewById<EditText>(ViewIds.et_content).text.isNotEmpty())
                updateCounter()
            }
        })
        // Finishes without setResult, so the caller gets RESULT_CANCELED and no data.
        findViewById<TextView>(ViewIds.tv_cancel).setOnClickListener {
            finish()
        }
        findViewById<RoundTextView>(ViewIds.tv_save).setOnClickListener {
            // Uses the same key the launchers used to pass the text in, so the caller reads the
            // result the way it wrote the input.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("edit_content", findViewById<EditText>(ViewIds.et_content).text.toString())
            })
            finish()
        }
    }
    
    /**
     * A true value means the field holds text: save gets the active colors and takes clicks. A
     * false value greys it out and disables it, so an empty value cannot be saved through this
     * button.
     */
    private fun updateSaveButton(success: Boolean) {
        if (success) {
            findViewById<RoundTextView>(ViewIds.tv_save).delegate.setBackgroundColor(Color.parseColor("#FF6B00"))
            findViewById<RoundTextView>(ViewIds.tv_save).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<RoundTextView>(ViewIds.tv_save).isEnabled = true
        } else {
            findViewById<RoundTextView>(ViewIds.tv_save).delegate.setBackgroundColor(Color.parseColor("#E0E0E0"))
            findViewById<RoundTextView>(ViewIds.tv_save).setTextColor(Color.parseColor("#ACACAC"))
            findViewById<RoundTextView>(ViewIds.tv_save).isEnabled = false
        }
    }
    
    /**
     * Shows the length of the current text beside tv_max. With the nickname limit it ranges from 0
     * to 20.
     */
    private fun updateCounter() {
        // 更新计数器
        findViewById<TextView>(ViewIds.tv_current).text = findViewById<EditText>(ViewIds.et_content).text.length.toString()
    }
}
