/*
 * Shows a membership dialog for the signed-in user. The constructor inflates the layout and wires
 * the close and "look info" views. bind sizes the window and shows it, then fills up to two
 * benefit rows from equityDtoList. It also picks a level badge from levelName and loads the cached
 * avatar. onClick either dismisses the dialog, or opens the membership web page in the in-app URL
 * activity and then dismisses.
 */
package vip.jpark.app.common.widget.dialog.member;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.anim.AppStyles;
import vip.jpark.app.anim.DimenRes;
import vip.jpark.app.anim.DrawableRes;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.UserCache;

public class MemberDialog extends Dialog implements View.OnClickListener {
    ImageView closeView;
    TextView lookInfoView;
    ImageView levelView;
    ImageView avatarView;
    Activity activity;

    LinearLayout memberLayout;
    LinearLayout memberOneLayout;
    ImageView equityIconOneView;
    TextView equityNameOneView;
    TextView equityDesOneView;
    ImageView equityIconTwoView;
    TextView equityNameTwoView;
    TextView equityDesTwoView;

    public MemberDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(LayoutRes.dialog_member);
        setCanceledOnTouchOutside(false);
        closeView = findViewById(ResourceIds.closeIv);
        lookInfoView = findViewById(ResourceIds.lookInfo);
        avatarView = findViewById(ResourceIds.userAvatar);
        levelView = findViewById(ResourceIds.memberLevel);
        memberLayout = findViewById(ResourceIds.memberLly);
        memberOneLayout=findViewById(ResourceIds.memberOneLly);
        equityIconOneView = findViewById(ResourceIds.equityIconOne);
        equityNameOneView = findViewById(ResourceIds.equityNameOne);
        equityDesOneView = findViewById(ResourceIds.equityDesOne);
        equityIconTwoView = findViewById(ResourceIds.equityIconTwo);
        equityNameTwoView = findViewById(ResourceIds.equityNameTwo);
        equityDesTwoView = findViewById(ResourceIds.equityDesTwo);
        closeView.setOnClickListener(this);
        lookInfoView.setOnClickListener(this);
    }

    /**
     * bind both shows the dialog and populates it, so callers make one call. If getWindow() is
     * null, nothing is shown or filled.
     */
    public void bind(MemberTipDto memberTipDto) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(AppStyles.style_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = getContext().getResources().getDimensionPixelOffset(DimenRes.app_dp_300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        show();
        // The second row (index 1) needs at least two entries and the first row (index 0) needs at
        // least one. For a one-entry list, memberOneLayout is visible and memberLayout is gone.
        // For a null or empty list, both rows are hidden.
        if (memberTipDto.equityDtoList!=null&&memberTipDto.equityDtoList.size() > 1) {
            memberLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(getContext(), memberTipDto.equityDtoList.get(1).equityIcon, equityIconTwoView);
            equityNameTwoView.setText(memberTipDto.equityDtoList.get(1).equityName);
            equityDesTwoView.setText(memberTipDto.equityDtoList.get(1).equityDes);
        }else{
            memberLayout.setVisibility(View.GONE);
        }
        if(memberTipDto.equityDtoList!=null&&memberTipDto.equityDtoList.size()>0){
            memberOneLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(getContext(),memberTipDto.equityDtoList.get(0).equityIcon, equityIconOneView);
            equityNameOneView.setText(memberTipDto.equityDtoList.get(0).equityName);
            equityDesOneView.setText(memberTipDto.equityDtoList.get(0).equityDes);
        }else{
            memberOneLayout.setVisibility(View.GONE);
        }
        // The four known level names map to the badges dialog_member_one through
        // dialog_member_four, and any other name falls back to dialog_member_one. levelName must
        // not be null, because a Java switch on a null String throws NullPointerException.
        switch (memberTipDto.levelName) {
            case "白银会员":
                levelView.setImageResource(DrawableRes.dialog_member_one);
                break;
            case "黄金会员":
                levelView.setImageResource(DrawableRes.dialog_member_two);
                break;
            case "铂金会员":
                levelView.setImageResource(DrawableRes.dialog_member_three);
                break;
            case "钻石会员":
                levelView.setImageResource(DrawableRes.dialog_member_four);
                break;
            default:
                levelView.setImageResource(DrawableRes.dialog_member_one);
                break;
        }

        // The avatar image comes from UserCache, not from memberTipDto.
        if (avatarView != null) {
            ImageLoader.loadAvatar(getContext(), UserCache.getInstance().getUserImg(), avatarView);

        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.closeIv) {
            dismiss();
        } else if (id == ResourceIds.lookInfo) {
            Bundle bundle = new Bundle();
            // The page URL joins the web base from ApiUrls, the vip home route, the status bar
            // height converted from px to dp, and the user's token, all as query parameters.
            bundle.putString("flag_url", ApiUrls.getWebUrl() + "demo-uniapp/#/pages/vip/home" + "?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)) + "&token=" + UserCache.getInstance().getToken());
            Navigator.navigate("/baseui/url_activity", bundle);
            dismiss();
        } else {
            dismiss();
        }
    }
}
