/*
 * Builds a column of scrolling number wheels for picking a date, a time or both, and reports each
 * change to a listener. Construction runs init, which reads styled attributes into the text,
 * colour and size fields and maps an integer attribute to a date pattern. createPickers then adds
 * one wheel per pattern field to a horizontal row, bindListeners hooks their change events, and
 * setDate stores starting values and wheel positions before a delayed scroll moves the wheels
 * there. The year through second fields and their index fields are state shared by every change
 * handler, refreshDayList and notifyDateSelected. The day wheel's list is rebuilt from year and
 * month whenever either of them changes.
 */
package cn.braretro.widget.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.executor.util.DateUtils;
import app.executor.util.DensityUtils;
import app.executor.util.TimeUtil;

import cn.braretro.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A vertical linear layout whose only child is pickerContainer; every wheel lives in that row.
 */
public class CalendarView extends LinearLayoutCompat {
  /**
   * A wheel stays null unless the chosen pattern includes its field; each method that touches one
   * either null-checks it or runs only in a pattern branch that created it.
   */
  public NumberPickerView yearPicker;
  public NumberPickerView monthPicker;
  public NumberPickerView dayPicker;
  public NumberPickerView hourPicker;
  public NumberPickerView minutePicker;
  public NumberPickerView secondPicker;
  /**
   * Horizontal row added in init; createPickers fills it left to right from year down to second.
   */
  public LinearLayoutCompat pickerContainer;
  //常规文字选项文字大小
  public int normalTextSize;
  //常规文字选项文字颜色
  public int normalTextColor;
  //选中文字选项文字大小
  public int selectedTextSize;
  //选中文字选项文字颜色
  public int selectedTextColor;
  //选中分割线颜色
  public int dividerColor;
  //选中项背景色
  public Drawable selectedItemBackground;
  //可视数目
  public int visibleItemCount;
  //可视项高度
  public int visibleItemHeight;

  //通过枚举来进行时间的最小单位设置
  public String timeFormat;
  /**
   * Currently selected values: month is 1-based (1..12) and hour runs 0..23. Fields outside the
   * pattern stay 0 unless getDefDayList or setDate writes them, yet notifyDateSelected passes all
   * six.
   */
  public int year, month, day;
  public int hour, minute, second;
  /**
   * Wheel positions matching the values above, written by the change handlers and setDate and read
   * by scrollToCurrent.
   */
  public int yearIndex, monthIndex, dayIndex;
  public int hourIndex, minuteIndex, secondIndex;
  //自定义时间显示单位
  public final String timeUnits = "年,月,日,时,分,秒";
  //是否用于选择生日
  public boolean isBirthDay = false;
  //是否显示时间单位
  public boolean isShowTimeUnit = false;
  //基准日期
  public int baseYear = 0;
  /**
   * Optional; notifyDateSelected does nothing while it is null.
   */
  public OnDateSelectedListener dateListener;

  /**
   * Receives all six stored fields after every wheel change, with month 1-based.
   */
  public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day, int hour, int minute, int second);
  }

  public void setOnDateSelectedListener(OnDateSelectedListener listener) {
    this.dateListener = listener;
  }

  /**
   * The default style, as inflated without attributes.
   */
  public CalendarView(@NonNull Context context) {
    this(context, null);
  }

  public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * defStyleAttr goes only to the superclass; loadAttributes reads attrs without it.
   */
  public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Order matters: loadAttributes must run first because createPickers chooses and sizes wheels
   * from the attribute fields, baseYear must be set before createPickers builds the year list, and
   * bindListeners and setDate need the wheels to exist.
   */
  @SuppressLint("WrongConstant")
  public final void init(Context context, AttributeSet attrs) {
    //设置主要布局

    setOrientation(LinearLayoutCompat.VERTICAL);
    //初始化数据
    loadAttributes(context, attrs);
    // The row spans the full width and wraps its height, which comes from each wheel's fixed
    // height.
    LayoutParams dateLp =
      new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    pickerContainer = new LinearLayoutCompat(context);

    pickerContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
    pickerContainer.setLayoutParams(dateLp);
    addView(pickerContainer);
    //设置基准日期
    baseYear = Calendar.getInstance().get(Calendar.YEAR);
    //移除控件
    pickerContainer.removeAllViews();
    //设置布局
    createPickers(context);
    //滚动监听
    bindListeners();
    // A birthday starts at 1980-01-01; other dates start today, which their year list holds.
    setDate(isBirthDay ? "1980-01-01" : TimeUtil.format(System.currentTimeMillis(), timeFormat));
  }

  /**
   * Each branch creates only the wheels its pattern needs; any pattern not listed, including the
   * full yyyy-MM-dd HH:mm:ss, falls to the default and builds all six.
   */
  private void createPickers(Context context) {
    // One LayoutParams instance is shared by every wheel: height is visibleItemHeight times
    // visibleItemCount (56dp × 3 = 168dp by default), and weight 1 splits the row's width equally.
    @SuppressLint("WrongConstant") LayoutParams lp = new LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      visibleItemHeight * visibleItemCount,
      1.0F);
    switch (timeFormat) {
      case "yyyy-MM-dd":
        //可视年月日
        yearPicker = new NumberPickerView(context);
        monthPicker = new NumberPickerView(context);
        dayPicker = new NumberPickerView(context);
        addPicker(yearPicker, lp, getYearList(), getYearTimeUnit());
        addPicker(monthPicker, lp, getMonthList(), getMonthTimeUnit());
        // getDefDayList also sets year and month to the first listed year and January, so the day
        // wheel starts with 31 entries until the scroll posted by setDate rebuilds it.
        addPicker(dayPicker, lp, getDefDayList(), getDayTimeUnit());
        break;
      case "yyyy-MM-dd HH":
        //可视年月日时
        yearPicker = new NumberPickerView(context);
        monthPicker = new NumberPickerView(context);
        dayPicker = new NumberPickerView(context);
        hourPicker = new NumberPickerView(context);
        addPicker(yearPicker, lp, getYearList(), getYearTimeUnit());
        addPicker(monthPicker, lp, getMonthList(), getMonthTimeUnit());
        addPicker(dayPicker, lp, getDefDayList(), getDayTimeUnit());
        addPicker(hourPicker, lp, getHourList(), getHourTimeUnit());
        break;
      case "yyyy-MM":
        //可视年月
        yearPicker = new NumberPickerView(context);
        monthPicker = new NumberPickerView(context);
        addPicker(yearPicker, lp, getYearList(), getYearTimeUnit());
        addPicker(monthPicker, lp, getMonthList(), getMonthTimeUnit());
        break;
      case "yyyy-MM-dd HH:mm":
        //可视年月日时分
        yearPicker = new NumberPickerView(context);
        monthPicker = new NumberPickerView(context);
        dayPicker = new NumberPickerView(context);
        hourPicker = new NumberPickerView(context);
        minutePicker = new NumberPickerView(context);
        addPicker(yearPicker, lp, getYearList(), getYearTimeUnit());
        addPicker(monthPicker, lp, getMonthList(), getMonthTimeUnit());
        addPicker(dayPicker, lp, getDefDayList(), getDayTimeUnit());
        addPicker(hourPicker, lp, getHourList(), getHourTimeUnit());
        addPicker(minutePicker, lp, getMinList(), getMinTimeUnit());
        break;
      case "yyyy":
        //可视年
        yearPicker = new NumberPickerView(context);
        addPicker(yearPicker, lp, getYearList(), getYearTimeUnit());
        break;
      case "HH:mm":
        //可视时分
        hourPicker = new NumberPickerView(context);
        minutePicker = new NumberPickerView(context);
        addPicker(hourPicker, lp, getHourList(), getHourTimeUnit());
        addPicker(minutePicker, lp, getMinList(), getMinTimeUnit());
        break;
      case "HH:mm:ss":
        //可视时分秒
        hourPicker = new NumberPickerView(context);
        minutePicker = new NumberPickerView(context);
        secondPicker = new NumberPickerView(context);
        addPicker(hourPicker, lp, getHourList(), getHourTimeUnit());
        addPicker(minutePicker, lp, getMinList(), getMinTimeUnit());
        addPicker(secondPicker, lp, getSecondList(), getSecTimeUnit());
        break;
      default:
        //可视年月日时分秒
        yearPicker = new NumberPickerView(context);
        monthPicker = new NumberPickerView(context);
        dayPicker = new NumberPickerView(context);
        hourPicker = new NumberPickerView(context);
        minutePicker = new NumberPickerView(context);
        secondPicker = new NumberPickerView(context);
        addPicker(yearPicker, lp, getYearList(), getYearTimeUnit());
        addPicker(monthPicker, lp, getMonthList(), getMonthTimeUnit());
        addPicker(dayPicker, lp, getDefDayList(), getDayTimeUnit());
        addPicker(hourPicker, lp, getHourList(), getHourTimeUnit());
        addPicker(minutePicker, lp, getMinList(), getMinTimeUnit());
        addPicker(secondPicker, lp, getSecondList(), getSecTimeUnit());
        break;
    }
  }

  @SuppressLint("CustomViewStyleable")
  public final void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray =
      context.obtainStyledAttributes(attrs, R.styleable.CalendarViewStyle);
    normalTextColor = typedArray.getColor(R.styleable.CalendarViewStyle_cal_textColor,
      Color.parseColor("#C9CBD3"));
    normalTextSize = typedArray.getDimensionPixelSize(R.styleable.CalendarViewStyle_cal_textSize,
      DensityUtils.dp2px(getContext(), 16.0F));
    selectedTextSize =
      typedArray.getDimensionPixelSize(R.styleable.CalendarViewStyle_cal_selectedTextSize,
        DensityUtils.dp2px(getContext(), 20.0F));
    selectedTextColor =
      typedArray.getColor(R.styleable.CalendarViewStyle_cal_selectedTextColor,
        Color.parseColor("#141418"));
    dividerColor = typedArray.getColor(R.styleable.CalendarViewStyle_cal_selectedLineColor,
      Color.parseColor("#F6F8F8"));
    // Stays null when the attribute is absent, and that null is passed on to every wheel.
    selectedItemBackground = typedArray.getDrawable(R.styleable.CalendarViewStyle_cal_selectedItemBgColor);
    visibleItemCount = typedArray.getInt(R.styleable.CalendarViewStyle_cal_visibleItemCount, 3);
    visibleItemHeight =
      typedArray.getDimensionPixelSize(R.styleable.CalendarViewStyle_cal_visibleItemHeight,
        DensityUtils.dp2px(getContext(), 56.0F));
    // An absent attribute gives 4, which the switch below maps to yyyy-MM-dd.
    int timeFormatEntity = typedArray.getInt(R.styleable.CalendarViewStyle_cal_timeFormat, 4);
    isShowTimeUnit =
      typedArray.getBoolean(R.styleable.CalendarViewStyle_cal_isShowTimeUnit, false);
    isBirthDay = typedArray.getBoolean(R.styleable.CalendarViewStyle_cal_isBirthDay, false);
    if (TextUtils.isEmpty(timeFormat)) {
      timeFormat = "yyyy-MM-dd HH";
    }
    // Every path assigns timeFormat, so the result depends only on the attribute: 2 through 8 pick
    // the listed patterns and any other value, such as 1, picks the full yyyy-MM-dd HH:mm:ss.
    switch (timeFormatEntity) {
      case 2:
        timeFormat = "yyyy-MM-dd HH:mm";
        break;
      case 3:
        timeFormat = "yyyy-MM-dd HH";
        break;
      case 4:
        timeFormat = "yyyy-MM-dd";
        break;
      case 5:
        timeFormat = "yyyy-MM";
        break;
      case 6:
        timeFormat = "yyyy";
        break;
      case 7:
        timeFormat = "HH:mm:ss";
        break;
      case 8:
        timeFormat = "HH:mm";
        break;
      default:
        timeFormat = "yyyy-MM-dd HH:mm:ss";
        break;
    }
    // The array is returned here, so no typedArray access may follow this line.
    typedArray.recycle();
  }

  private void setPickerStyle(NumberPickerView picker) {
    //设置NumberPickerView样式
    picker.setNormalTextColor(normalTextColor);
    // The hint text is the unit label; it takes the selected colour and size so the unit matches
    // the centred item.
    picker.setHintTextColor(selectedTextColor);
    picker.setSelectedTextColor(selectedTextColor);
    picker.setDividerColor(dividerColor);
    picker.setNormalTextSize(normalTextSize);
    picker.setHintTextSize(selectedTextSize);
    picker.setSelectedTextSize(selectedTextSize);
    picker.setSelectedItemBackground(selectedItemBackground);
    picker.setShownCount(visibleItemCount);
    picker.invalidate();
  }

  /**
   * @param picker numberPickerView
   * @param params 参数
   * @param list   数据
   * @param unit   单位
   */
  public final void addPicker(NumberPickerView picker,
                              LayoutParams params,
                              List<String> list,
                              String unit) {
    //设置参数
    picker.setLayoutParams(params);
    //添加视图
    pickerContainer.addView(picker);
    //设置数据
    if (!list.isEmpty()) {
      // An empty list skips this call, so the wheel gets no values from here; the list builders in
      // this class always return entries.
      picker.refreshDisplayedValues(list.toArray(new String[0]));
    }
    //显示框单位
    picker.setHintText(unit);
    //设置样式
    setPickerStyle(picker);
  }

  /**
   * Only wheels already created by createPickers get a listener, so this must run after it or no
   * change events are handled.
   */
  public final void bindListeners() {
    if (yearPicker != null) {
      yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        onYearChanged(picker, oldVal,
          newVal);
      });
    }
    if (monthPicker != null) {
      monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        onMonthChanged(picker,
          oldVal, newVal);
      });
    }
    if (dayPicker != null) {
      dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        onDayChanged(picker, oldVal,
          newVal);
      });
    }
    if (hourPicker != null) {
      hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        onHourChanged(picker, oldVal,
          newVal);
      });
    }
    if (minutePicker != null) {
      minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        onMinuteChanged(picker, oldVal,
          newVal);
      });
    }
    if (secondPicker != null) {
      secondPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        onSecondChanged(picker, oldVal,
          newVal);
      });
    }
  }

  /**
   * The index comes from the wheel and the value from the label it now shows, so year holds the
   * real year (for example 2003), not its position.
   */
  private void onYearChanged(NumberPickerView picker, int oldVal, int newVal) {
    yearIndex = newVal;
    year = Integer.parseInt(picker.getContentByCurrValue());
    // A year change can change February's length, so the day list is rebuilt before the listener
    // hears the new date.
    refreshDayList(false);
    //监听日期变化
    notifyDateSelected();
  }

  private void onMonthChanged(NumberPickerView picker, int oldVal, int newVal) {
    monthIndex = newVal;
    month = Integer.parseInt(picker.getContentByCurrValue());
    // A month change alters the day count; for example, moving to 2023-02 rebuilds the day list
    // with 28 entries.
    refreshDayList(false);
    notifyDateSelected();
  }

  /**
   * Day changes need no rebuild, since the month's length does not depend on the day.
   */
  private void onDayChanged(NumberPickerView picker, int oldVal, int newVal) {
    dayIndex = newVal;
    day = Integer.parseInt(picker.getContentByCurrValue());
    notifyDateSelected();
  }

  /**
   * The hour, minute and second handlers only record and notify, because their lists never change.
   */
  private void onHourChanged(NumberPickerView picker, int oldVal, int newVal) {
    hourIndex = newVal;
    hour = Integer.parseInt(picker.getContentByCurrValue());
    notifyDateSelected();
  }

  private void onMinuteChanged(NumberPickerView picker, int oldVal, int newVal) {
    minuteIndex = newVal;
    minute = Integer.parseInt(picker.getContentByCurrValue());
    notifyDateSelected();
  }

  private void onSecondChanged(NumberPickerView picker, int oldVal, int newVal) {
    secondIndex = newVal;
    second = Integer.parseInt(picker.getContentByCurrValue());
    notifyDateSelected();
  }

  /**
   * Sends all six fields, including ones the pattern hides, which hold 0 or whatever was last
   * stored in them.
   */
  public final void notifyDateSelected() {
    if (dateListener != null) {
      dateListener.onDateSelected(year, month, day, hour, minute, second);
    }
  }

  /**
   * 设置时间格式
   */
  public void setTimeFormat(String timeFormat) {
    // Only stores the pattern; existing wheels are not rebuilt, while setDate and any later
    // createPickers call read the new value.
    this.timeFormat = timeFormat;
  }

  /**
   * 设置当前日期
   *
   * @param date 日期字符串,格式需与当前时间格式一致,解析失败时使用当前时间
   */
  public void setDate(String date) {
    // If parsing fails, parsed is null and cal keeps the current time.
    Date parsed = DateUtils
      .parse(date, timeFormat);
    Calendar cal = Calendar.getInstance();
    if (parsed != null) {
      cal.setTime(parsed);
    }
    // This overwrites the current year stored in init, so a year list built after this call would
    // be centred on year 1.
    baseYear = 1;
    // Each branch looks up indexes only on pickers whose format is selected here. The format must
    // match the pickers that createPickers actually built, or the lookup runs on a null picker.
    switch (timeFormat) {
      case "yyyy-MM-dd":
        year = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, so March comes back as 2, is stored as 3 and is looked up
        // as "03".
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        // padTwoDigits leaves four-digit years unchanged, so a year such as 2024 is looked up by
        // its exact label.
        yearIndex = yearPicker.indexOfContent(padTwoDigits(year));
        monthIndex = monthPicker.indexOfContent(padTwoDigits(month));
        dayIndex = dayPicker.indexOfContent(padTwoDigits(day));
        break;
      case "yyyy-MM-dd HH":
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        yearIndex = yearPicker.indexOfContent(padTwoDigits(year));
        monthIndex = monthPicker.indexOfContent(padTwoDigits(month));
        dayIndex = dayPicker.indexOfContent(padTwoDigits(day));
        hourIndex = hourPicker.indexOfContent(padTwoDigits(hour));
        break;
      case "yyyy-MM":
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        yearIndex = yearPicker.indexOfContent(padTwoDigits(year));
        monthIndex = monthPicker.indexOfContent(padTwoDigits(month));
        break;
      case "yyyy-MM-dd HH:mm":
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        yearIndex = yearPicker.indexOfContent(padTwoDigits(year));
        monthIndex = monthPicker.indexOfContent(padTwoDigits(month));
        dayIndex = dayPicker.indexOfContent(padTwoDigits(day));
        hourIndex = hourPicker.indexOfContent(padTwoDigits(hour));
        minuteIndex = minutePicker.indexOfContent(padTwoDigits(minute));
        break;
      case "yyyy":
        year = cal.get(Calendar.YEAR);
        yearIndex = yearPicker.indexOfContent(padTwoDigits(year));
        break;
      case "HH:mm":
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        hourIndex = hourPicker.indexOfContent(padTwoDigits(hour));
        minuteIndex = minutePicker.indexOfContent(padTwoDigits(minute));
        break;
      case "HH:mm:ss":
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        hourIndex = hourPicker.indexOfContent(padTwoDigits(hour));
        minuteIndex = minutePicker.indexOfContent(padTwoDigits(minute));
        secondIndex = secondPicker.indexOfContent(padTwoDigits(second));
        break;
      // The full pattern and any unlisted one need all six wheels, which the default branch of
      // createPickers builds.
      default:
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        yearIndex = yearPicker.indexOfContent(padTwoDigits(year));
        monthIndex = monthPicker.indexOfContent(padTwoDigits(month));
        dayIndex = dayPicker.indexOfContent(padTwoDigits(day));
        hourIndex = hourPicker.indexOfContent(padTwoDigits(hour));
        minuteIndex = minutePicker.indexOfContent(padTwoDigits(minute));
        secondIndex = secondPicker.indexOfContent(padTwoDigits(second));
        break;
    }
    //数据初始化后定位到相应位置 (posted on this view: time-only formats have no year picker)
    postDelayed(this::scrollToCurrent, 200L);
  }

  /**
   * Reads the index fields when it runs, not when setDate posts it, so any index stored in between
   * is what the wheels scroll to.
   */
  private void scrollToCurrent() {
    if (yearPicker != null) {
      yearPicker.smoothScrollToValue(yearIndex);
    }
    if (monthPicker != null) {
      monthPicker.smoothScrollToValue(monthIndex);
    }
    if (dayPicker != null) {
      // The day wheel is not moved by dayIndex: its list is rebuilt for the stored year and month
      // first, then positioned by the day label, so a day such as 29 exists when the month is
      // February of a leap year.
      refreshDayList(true);
    }
    if (hourPicker != null) {
      hourPicker.smoothScrollToValue(hourIndex);
    }
    if (minutePicker != null) {
      minutePicker.smoothScrollToValue(minuteIndex);
    }
    if (secondPicker != null) {
      secondPicker.smoothScrollToValue(secondIndex);
    }
  }

  //初始化显示月份中的天数
  private void refreshDayList(boolean animate) {
    // Builds a yyyy-MM key from the stored fields; year 2024 and month 2 give "2024-02", whose
    // list has 29 entries.
    if (dayPicker != null) {
      List<String> dayList = getDayList(year + "-" + padTwoDigits(month));

      if (!dayList.isEmpty()) {
        dayPicker.refreshDisplayedValues(dayList.toArray(new String[0]));
      }
      // The day is found by its label rather than its old index, so the same day stays selected
      // after the list changes length.
      String contentDay = padTwoDigits(day);
      int index = dayPicker.indexOfContent(contentDay);
      // Scrolls when the wheel does not stand where the current day text now sits in the rebuilt
      // list.
      if (dayPicker.getValue() != index) {
        dayPicker.smoothScrollToValue(index);
      }
    }
  }

  //个位补零
  public final String padTwoDigits(int digit) {
    // Values of 9 or below get a leading zero: 7 becomes "07", while 12 and 2024 stay as they are.
    return digit > 9 ? String.valueOf(digit) : "0" + digit;
  }

  //添加年
  private List<String> getYearList() {
    // The non-birthday range runs from 21 years before baseYear to 39 after, 61 entries; with
    // baseYear 2024 that is 2003..2063.
    List<String> yearList = new ArrayList<>();
    if (isBirthDay) {
      int lastYear = baseYear - 1;
      int rangeList = 100;
      // Birthday range is the 101 years ending last year. With baseYear 2024, lastYear is 2023 and
      // the list is 1923..2023.
      for (int i = lastYear - rangeList; i < lastYear + 1; i++) {
        yearList.add(String.valueOf(i));
      }
    } else {
      int toBaseYear = 21;
      int toBaseYearMax = 40;
      for (int i = baseYear - toBaseYear; i < baseYear + toBaseYearMax; i++) {
        yearList.add(String.valueOf(i));
      }
    }
    return yearList;
  }

  //添加月
  private List<String> getMonthList() {
    List<String> monthList = new ArrayList<>();
    // Two-digit labels 01..12 match padTwoDigits, which setDate and refreshDayList use to look
    // them up.
    for (int i = 1; i <= 12; i++) {
      monthList.add(String.valueOf(i > 9 ? i : ("0" + i)));
    }
    return monthList;
  }

  //添加日-默认值
  private List<String> getDefDayList() {
    // Writes the first listed year and January into the year and month fields as a side effect, so
    // before setDate runs they describe the top of each list.
    year = Integer.parseInt(getYearList().get(0));
    month = Integer.parseInt(getMonthList().get(0));
    String ym = year + "-" + padTwoDigits(month);
    return getDayList(ym);
  }

  //添加日
  public final List<String> getDayList(String ym) {
    Calendar calendar = Calendar.getInstance();
    // ym must be a yyyy-MM string; requireNonNull throws NullPointerException if parsing gives
    // null.
    Date date = DateUtils.parse(ym, "yyyy-MM");
    Objects.requireNonNull(date);
    calendar.setTime(date);
    // getActualMaximum gives the month's real length: 31 for 2003-01, 28 for 2023-02 and 29 for
    // 2024-02.
    int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    List<String> dayList = new ArrayList<>();
    for (int i = 1; i <= dayCount; i++) {
      dayList.add(String.valueOf(i > 9 ? i : ("0" + i)));
    }
    return dayList;
  }

  //添加时
  private List<String> getHourList() {
    List<String> hourList = new ArrayList<>();
    // Labels 00..23 follow the 24-hour clock, matching the HOUR_OF_DAY value that setDate looks
    // up.
    for (int i = 0; i < 24; i++) {
      hourList.add(String.valueOf(i > 9 ? i : ("0" + i)));
    }
    return hourList;
  }

  //添加分
  private List<String> getMinList() {
    List<String> minList = new ArrayList<>();
    // Labels 00..59 use the same padding as the other lists, so padTwoDigits lookups find them.
    for (int i = 0; i < 60; i++) {
      minList.add(String.valueOf(i > 9 ? i : ("0" + i)));
    }
    return minList;
  }

  //添加秒
  private List<String> getSecondList() {
    List<String> secondList = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      secondList.add(String.valueOf(i > 9 ? i : ("0" + i)));
    }
    return secondList;
  }

  //获取显示年份单位函数
  private String getYearTimeUnit() {
    // timeUnits splits into six labels, indexed 0 for year through 5 for second; each getter
    // returns an empty hint when units are hidden.
    String[] units = timeUnits.split(",");
    if (isShowTimeUnit) {
      return units[0];
    }
    return "";
  }

  private String getMonthTimeUnit() {
    String[] units = timeUnits.split(",");
    if (isShowTimeUnit) {
      return units[1];
    }
    return "";
  }

  private String getDayTimeUnit() {
    String[] units = timeUnits.split(",");
    if (isShowTimeUnit) {
      return units[2];
    }
    return "";
  }

  private String getHourTimeUnit() {
    String[] units = timeUnits.split(",");
    if (isShowTimeUnit) {
      return units[3];
    }
    return "";
  }

  private String getMinTimeUnit() {
    String[] units = timeUnits.split(",");
    if (isShowTimeUnit) {
      return units[4];
    }
    return "";
  }

  /**
   * Index 5 is the last of the six labels, so the split always yields enough entries for every
   * getter.
   */
  private String getSecTimeUnit() {
    String[] units = timeUnits.split(",");
    if (isShowTimeUnit) {
      return units[5];
    }
    return "";
  }
}
