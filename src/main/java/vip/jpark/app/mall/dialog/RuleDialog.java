/*
 * Shows the deduction rule text from a JMoneyModel in a scrollable TextView. createContentView
 * inflates the layout, makes the finish view dismiss and starts loadRuleText. loadRuleText parses
 * the rule HTML with HtmlSpanner on a worker thread and posts the spanned result back to the main
 * thread.
 */
package vip.jpark.app.mall.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class RuleDialog extends BaseDialog implements View.OnClickListener {
    TextView ruleView;

    JMoneyModel money;

    public RuleDialog(Context context, JMoneyModel model) {
        super(context);
        money = model;
    }

    private void loadRuleText() {
        // parse the rule text off the main thread, then show it on the main thread
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. ruleView is already assigned because
                // createContentView sets it before calling loadRuleText.
                final Spannable result = new HtmlSpanner().fromHtml(money.jCurrentDeductedRule);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ruleView.setText(result);
                    }
                });
            }
        });
    }

    @Override
    public View createContentView() {
        View view = View.inflate(this.context, MallLayouts.dialog_show_j, null);
        view.findViewById(MallViewIds.finishTv).setOnClickListener(this);
        ruleView = (TextView) view.findViewById(MallViewIds.tv3);
        // Lets rule text longer than the view scroll inside it.
        ruleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        setWidthScale(0.75f);
        loadRuleText();
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only finishTv is registered with this listener, so any click that reaches here closes
        // the dialog.
        dismiss();
    }
}
