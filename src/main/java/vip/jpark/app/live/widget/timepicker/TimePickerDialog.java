/*
 * Bottom-sheet dialog with four LiveWheelViews for day, morning/afternoon, hour and minute; their
 * lists come from PickerDataUtils. Scrolling a wheel refills the wheels after it through setData.
 * setData fires each refilled wheel's listener, so one change cascades down to the minute wheel
 * and refreshes every stored string. Confirming builds a display text and a date, hour, minute and
 * ":00" string from these fields, passes both to the listener and dismisses.
 */
package vip.jpark.app.live.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.res.StyleRes;
import vip.jpark.app.live.utils.PickerDataUtils;

/**
 * 直播时间选择器对话框
 */
public final class TimePickerDialog extends Dialog implements View.OnClickListener {
	// 日期
	private List<String> dates = new ArrayList<>();
	// 上下午
	private int amPmIndex = 0;
	/**
	 * Compared with 下午 on confirm to decide whether 12 is added to the hour.
	 */
	private String amPm = "上午";
	// 小时
	private String hour;
	// 分钟
	private String minute;
	/**
	 * Day label as shown in the day wheel; spaces are removed from it for the display text.
	 */
	private String displayDay;
	/**
	 * Entry of dates at the day wheel's index; it becomes the date part of the returned time.
	 */
	private String selectedDate;

	private LiveWheelView dayWheel;
	private LiveWheelView amPmWheel;
	private LiveWheelView hourWheel;
	private LiveWheelView minuteWheel;
	private OnTimeSelectedListener listener;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds2.sureTv) {
			StringBuilder timeStringBuilder;
			// Example: hour 3 and minute 30 with 下午 give the day label, then 下午3:30 for display.
			// The returned string uses hour 15.
			String displayText = displayDay.replace(" ", "") + amPm + hour + ":" + minute;
			String hourOfDay = hour;
			// 12小时制转24小时制
			if ("下午".equals(amPm)) {
				hourOfDay = "" + (Integer.parseInt(hourOfDay) + 12);
			}
			timeStringBuilder = new StringBuilder();
			timeStringBuilder.append(selectedDate);
			timeStringBuilder.append(" ");
			timeStringBuilder.append(PickerDataUtils.padZero(hourOfDay));
			timeStringBuilder.append(":");
			timeStringBuilder.append(PickerDataUtils.padZero(minute));
			timeStringBuilder.append(":");
			timeStringBuilder.append("00");
			String finalTime = timeStringBuilder.toString();

			if (listener != null) {
				listener.onTimeSelected(displayText, finalTime);
			}
			dismiss();
		} else if (id == ResourceIds2.closeIv || id == ResourceIds2.cancelTv) {
			dismiss();
		}
	}

	public TimePickerDialog(Context context) {
		super(context, StyleRes.BottomDialog);
		// The wheels get their data before bindListeners runs, so those first setData calls find
		// no listener. initWheels therefore reads the starting values directly.
		View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_live_time_picker, null);
		dayWheel = view.findViewById(ResourceIds2.day);
		amPmWheel = view.findViewById(ResourceIds2.amOrPm);
		hourWheel = view.findViewById(ResourceIds2.hour);
		minuteWheel = view.findViewById(ResourceIds2.minute);
		initWheels();
		bindListeners(view);
		setContentView(view);
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.BOTTOM;
			// Bottom gravity, and a width of 97.8% of the screen: a 1080-pixel screen gives 1056.
			params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.978d);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
	}

	private void bindListeners(View view) {
		view.findViewById(ResourceIds2.closeIv).setOnClickListener(this);
		view.findViewById(ResourceIds2.cancelTv).setOnClickListener(this);
		view.findViewById(ResourceIds2.sureTv).setOnClickListener(this);

		dayWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
			@Override
			public void onWheelChanged(LiveWheelView wheelView, int preIndex, int newIndex) {
				// amPmIndex receives the day index. The other listeners pass it to PickerDataUtils
				// as the day position.
				amPmIndex = newIndex;
				displayDay = (String) wheelView.getData().get(newIndex);
				// dates and the day wheel are read at the same index, so both must hold their
				// entries in the same order.
				selectedDate = dates.get(newIndex);
				// 滚动日期，改变上午下午列表，
				amPmWheel.setData(PickerDataUtils.getAmPmList(newIndex));
				// 滚动日期，所有小时列表均改变
				hourWheel.setData(PickerDataUtils.getHourList(newIndex, PickerDataUtils.getAmPm()));
				// 滚动日期，分钟列表均改变
				minuteWheel.setData(PickerDataUtils.getMinuteList(newIndex, PickerDataUtils.getAmPm(), 0));
			}
		});
		// 上下午列表滚动，改变小时和分钟列表
		amPmWheel.setOnWheelChangedListener((wheelView, preIndex, newIndex) -> {
			// Also runs when the day listener refills this wheel, because setData notifies. It
			// then refills the hours, whose listener refills the minutes.
			amPm = (String) wheelView.getData().get(newIndex);
			hourWheel.setData(PickerDataUtils.getHourList(amPmIndex, amPm));
			minuteWheel.setData(PickerDataUtils.getMinuteList(amPmIndex, amPm, 0));
		});
		// 小时列表滚动，根据小时改变分钟列表
		hourWheel.setOnWheelChangedListener((wheelView, preIndex, newIndex) -> {
			hour = (String) wheelView.getData().get(newIndex);
			// The hour index is passed so the minute list can depend on the chosen hour.
			minuteWheel.setData(PickerDataUtils.getMinuteList(amPmIndex, amPm, newIndex));
		});
		// 更新分钟值
		minuteWheel.setOnWheelChangedListener((wheelView, preIndex, newIndex) -> minute = (String) wheelView.getData().get(newIndex));
	}

	// 默认值
	private void initWheels() {
		// dates is handed to getDateList, and dates.get(0) below throws if the list is still
		// empty.
		dayWheel.setData(PickerDataUtils.getDateList(7, dates));
		amPmWheel.setData(PickerDataUtils.getAmPmList(0));
		hourWheel.setData(PickerDataUtils.getHourList(0, PickerDataUtils.getAmPm()));
		minuteWheel.setData(PickerDataUtils.getMinuteList(0, PickerDataUtils.getAmPm(), 0));
		selectedDate = dates.get(0);
		displayDay = (String) dayWheel.getData().get(0);
		amPm = (String) amPmWheel.getData().get(0);
		hour = (String) hourWheel.getData().get(0);
		minute = (String) minuteWheel.getData().get(0);
	}

	public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnTimeSelectedListener {
		/**
		 * 选择时间
		 */
		void onTimeSelected(String displayText, String selectedTime);
	}
}
