/*
 * Binds question-and-answer rows. The title is shown directly, and the content is shown as rich
 * text laid out for the width of the answer view. That width is learned once from the first
 * measured view and is shared by every row through textWidth.
 */
package vip.jpark.app.user.adapter;

import android.text.Spannable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import richtext.span.parser.RuleSpanParser;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class AnswerAdapter extends BaseQuickAdapter<ContentInfo, BaseViewHolder> {
    /**
     * Zero means the width has not been measured yet; until then, rows are parsed with width 0.
     */
    int textWidth = 0;
    public AnswerAdapter(List<ContentInfo> data) {
        super(LayoutIds.item_answer, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContentInfo item) {
        helper.setText(ViewIds.ask, item.title);
        TextView answerView = (TextView) helper.getView(ViewIds.answer);
        answerView.setTag(item);
        // Posting defers the read until after layout. Once a non-zero width is known,
        // notifyDataSetChanged rebinds all rows so they are parsed again with that width.
        if (textWidth == 0) {
            answerView.post(new Runnable() {
                @Override
                public void run() {
                    textWidth = answerView.getMeasuredWidth();
                    if (textWidth != 0) {
                        notifyDataSetChanged();
                    }
                }
            });
        }
        LogUtils.info("AnswerAdapter","AnswerAdapter->"+textWidth);
        // The spannable is built off the main thread and applied on the main thread
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                final Spannable spannable = new RuleSpanParser(textWidth).parse(item.content);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // While parsing ran, the holder may have been rebound to another item, so
                        // the result is applied only if the view's tag is still this item.
                        if (answerView.getTag() == item) {
                            answerView.setText(spannable);
                        }
                    }
                });
            }
        });

    }
}
