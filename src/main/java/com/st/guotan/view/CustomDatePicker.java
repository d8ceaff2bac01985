/*
 * Builds an alert dialog of stacked spinner-style pickers: a start date and an end date, each
 * optionally followed by a 24-hour time picker, all limited to the range given at construction.
 * show places every picker on one clamped time, then applies the looping setting to every
 * NumberPicker inside. On confirm, each date and time pair is formatted and passed to the
 * ResultHandler. The showTime and isLoop setters only affect later show calls.
 */
package com.st.guotan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间段选择框：开始、结束两个日期（可带时分），确定后以 "yyyy-MM-dd"（或 "yyyy-MM-dd HH:mm"）回调
 */
public class CustomDatePicker {
    private Context context;
    private ResultHandler handler;
    /**
     * Range bounds in epoch milliseconds, parsed once in the constructor.
     */
    private long minDate;
    private long maxDate;
    private boolean showTime = true;
    private boolean isLoop = true;

    /**
     * startTime、endTime 为可选范围，格式 "yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.context = context;
        this.handler = handler;
        // A bound that cannot be parsed falls back to the current time.
        minDate = parse(startTime);
        maxDate = parse(endTime);
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 打开选择框，开始和结束都定在 time（"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"）
     */
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        // Clamps the opening time into the range; for example, a time before minDate opens on
        // minDate.
        calendar.setTimeInMillis(Math.max(minDate, Math.min(maxDate, parse(time))));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker startDate = addDate(layout, "开始时间", calendar);
        // When times are hidden the pickers are null, and format then writes the date only.
        final TimePicker startTime = showTime ? addTime(layout, calendar) : null;
        final DatePicker endDate = addDate(layout, "结束时间", calendar);
        final TimePicker endTime = showTime ? addTime(layout, calendar) : null;
        // Runs after every picker is added, so the recursive walk reaches each picker's inner
        // NumberPicker spinners.
        setLoop(layout);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pickers are read at click time, so the handler gets whatever the
                        // user scrolled to.
                        handler.handle(format(startDate, startTime), format(endDate, endTime));
                    }
                })
                .show();
    }

    /**
     * Holo 主题下为滚轮样式
     */
    private DatePicker addDate(LinearLayout layout, String title, Calendar calendar) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setPadding(40, 20, 40, 0);
        layout.addView(textView);
        // The Holo theme wrapper gives the spinner style, and hiding the calendar view leaves only
        // the spinners.
        DatePicker picker = new DatePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
        picker.setCalendarViewShown(false);
        // The limits are set before updateDate, so the date shown is already inside the allowed
        // range.
        picker.setMinDate(minDate);
        picker.setMaxDate(maxDate);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        layout.addView(picker);
        return picker;
    }

    private TimePicker addTime(LinearLayout layout, Calendar calendar) {
        TimePicker picker = new TimePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
        picker.setIs24HourView(true);
        picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        layout.addView(picker);
        return picker;
    }

    private void setLoop(View view) {
        // Walks the view tree depth first and sets wrapping on every NumberPicker it finds.
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(isLoop);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setLoop(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private String format(DatePicker date, TimePicker time) {
        // DatePicker months are 0-based, hence the +1; month index 0 is written as 01.
        String text = String.format(Locale.CHINA, "%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
        if (time != null) {
            text += String.format(Locale.CHINA, " %02d:%02d", time.getCurrentHour(), time.getCurrentMinute());
        }
        return text;
    }

    private static long parse(String time) {
        try {
            // The pattern is chosen by length: anything longer than the ten characters of
            // yyyy-MM-dd is parsed with hours and minutes. A null string throws before parsing.
            String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // Any parse failure uses the current time instead.
            return System.currentTimeMillis();
        }
    }

    /**
     * 确定后回调开始和结束时间
     */
    public interface ResultHandler {
        void handle(String start, String end);
    }
}
