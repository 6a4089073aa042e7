/*
 * Shows each shared dialog fragment on a fresh AppCompatActivity through its factory or companion,
 * as the app's screens do. Every show, click and scroll is followed by settle, which lets dialog
 * and picker animations finish on the main looper. The tests check what each dialog renders and
 * how it filters or clamps input. They also check what its confirm listener receives, including
 * null for an empty wheel, and that it is removed from the fragment manager after confirming. The
 * protocol test runs SplashActivity against the local backend and checks that acceptance is stored
 * in UserCache.
 */
package com.ka.baselib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ka.baselib.entity.DateEntity;
import com.ka.baselib.entity.ItemEntity;
import com.ka.baselib.entity.UserCache;
import com.ka.patient.ui.launch.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.braretro.widget.picker.CalendarView;
import cn.braretro.widget.picker.NumberPickerView;
import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Backend;

/** The shared dialogs, opened the way their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Rebuilt before every test, so no dialog left from one test affects the next.
     */
    private AppCompatActivity host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Advances the main looper clock by one second, which runs the delayed work of dialog
     * transitions and wheel scrolling.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private boolean shown(String tag) {
        return host.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Scrolls the wheel to the index that holds the given text, then settles so the scroll
     * finishes and the wheel's current value reflects it.
     */
    private static void scrollTo(NumberPickerView picker, String text) {
        picker.smoothScrollToValue(picker.indexOfContent(text));
        settle();
    }

    @Test
    public void theTipsMessageIsHtmlAndTheRightButtonReports() {
        List<String> clicked = new ArrayList<>();
        // The message is HTML: the bold tags become one bold StyleSpan over "本次训练", and the br tag
        // becomes a newline.
        TipsDialogFragment.Companion.newInstance("退出后<b>本次训练</b>不会保存<br>是否退出？", "退出", "取消")
                .setOnRightClickListener((view, content) -> {
                    // The listener receives the message as it was passed in, tags included, and
                    // not the rendered text.
                    clicked.add(content.getTipsMsg());
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        TipsDialogFragment dialog = (TipsDialogFragment) host.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment");

        CharSequence message = dialog.viewBinding.input.getText();
        assertEquals("退出后本次训练不会保存\n是否退出？", message.toString());
        StyleSpan[] bold = ((Spanned) message).getSpans(0, message.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("本次训练", message.subSequence(((Spanned) message).getSpanStart(bold[0]), ((Spanned) message).getSpanEnd(bold[0])).toString());
        // With no title given, the title is hidden and the dialog cannot be dismissed by
        // cancelling.
        assertEquals(View.GONE, dialog.viewBinding.titleText.getVisibility());
        assertEquals("退出", dialog.viewBinding.okText.getText().toString());
        assertEquals("取消", dialog.viewBinding.cancelText.getText().toString());
        assertFalse(dialog.isCancelable());

        dialog.viewBinding.okText.performClick();
        settle();
        assertEquals(Arrays.asList("退出后<b>本次训练</b>不会保存<br>是否退出？"), clicked);
        assertFalse(shown("TipsDialogFragment"));
    }

    /**
     * Blocks until the splash screen has shown the protocol dialog, then returns it.
     */
    private static ProtocolDialogFragment protocolOf(SplashActivity splash) {
        Backend.await(() -> splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment") != null);
        return (ProtocolDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
    }

    /** The first start (SplashActivity): declining the protocol closes the app, accepting it is kept. */
    @Test
    public void theProtocolIsKeptOnlyWhenAccepted() {
        Backend.server();
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining closes the splash screen and leaves acceptance unrecorded, so the next splash
        // screen shows the dialog again.
        protocolOf(declined).viewBinding.cancelText.performClick();
        assertTrue(declined.isFinishing());
        assertFalse(UserCache.INSTANCE.getAcceptProtocolStatus());

        SplashActivity accepted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProtocolDialogFragment protocol = protocolOf(accepted);
        assertTrue(protocol.viewBinding.protocolText.getText().toString()
                .endsWith("且代表您已阅读并同意《用户服务协议》和《隐私政策》"));
        // Accepting stores the flag and removes the dialog.
        protocol.viewBinding.okText.performClick();
        settle();
        assertTrue(UserCache.INSTANCE.getAcceptProtocolStatus());
        assertNull(accepted.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment"));
    }

    @Test
    public void theInputDialogWantsTextAndKeepsItsLength() {
        List<String> confirmed = new ArrayList<>();
        // The arguments are the title, a hint, the button text, an empty initial text and a limit
        // of 6. With nothing entered, the hint is shown as a toast and the listener is not called.
        InputDialogFragment.Factory.newInstance("编辑原因", "请输入内容", "提交", "", 6)
                .setOnConfirmListener((ok, view, text) -> {
                    confirmed.add(text);
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        InputDialogFragment dialog = (InputDialogFragment) host.getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        assertEquals("编辑原因", dialog.viewBinding.titleText.getText().toString());

        dialog.viewBinding.okText.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed.isEmpty());

        // The eight-character text is cut to its first six characters, so the listener receives
        // "心率过高需要".
        dialog.viewBinding.input.setText("心率过高需要休息");
        dialog.viewBinding.okText.performClick();
        settle();
        assertEquals(Arrays.asList("心率过高需要"), confirmed);
        assertFalse(shown("InputDialogFragment"));
    }

    /** A blood pressure value (ReportDataDetailActivity's form): whole numbers within min..max. */
    @Test
    public void theUnitInputTakesWholeNumbersWithinItsRange() {
        List<String> confirmed = new ArrayList<>();
        // The arguments are the title, the unit, a maximum of 250, a minimum of 60, an initial
        // value of 0 and 0 decimal places.
        InputUnitDialogFragment.Factory.newInstance("记录数值", "mmHg", 250.0, 60.0, 0f, 0)
                .setOnConfirmListener((ok, view, text) -> {
                    confirmed.add(text);
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        InputUnitDialogFragment dialog = (InputUnitDialogFragment) host.getSupportFragmentManager().findFragmentByTag("InputUnitDialogFragment");
        assertEquals("mmHg", dialog.viewBinding.unitText.getText().toString());

        // With no decimals, an entry with a leading zero is cleared at once.
        dialog.viewBinding.input.setText("05");
        assertEquals("", dialog.viewBinding.input.getText().toString());

        // Out-of-range values are refused with a toast that quotes the bound as a double, so 300
        // and 59 never reach the listener.
        dialog.viewBinding.input.setText("300");
        dialog.viewBinding.okText.performClick();
        assertEquals("只能输入小于等于250.0值", ShadowToast.getTextOfLatestToast());
        dialog.viewBinding.input.setText("59");
        dialog.viewBinding.okText.performClick();
        assertEquals("只能输入大于等于60.0值", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed.isEmpty());

        dialog.viewBinding.input.setText("120");
        dialog.viewBinding.okText.performClick();
        settle();
        assertEquals(Arrays.asList("120"), confirmed);
        assertFalse(shown("InputUnitDialogFragment"));
    }

    /** Set to a text variant (a name), the unit input takes letters as they are. */
    @Test
    public void theUnitInputTakesTextOfATextVariant() {
        List<String> confirmed = new ArrayList<>();
        // The decimals argument is -1, and a person-name input type is set, so letters pass
        // through without numeric filtering.
        InputUnitDialogFragment.Factory.newInstance("姓名", "", 250.0, 60.0, 0f, -1)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .setOnConfirmListener((ok, view, text) -> {
                    confirmed.add(text);
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        InputUnitDialogFragment dialog = (InputUnitDialogFragment) host.getSupportFragmentManager().findFragmentByTag("InputUnitDialogFragment");
        dialog.viewBinding.input.setText("张三");
        dialog.viewBinding.okText.performClick();
        settle();
        assertEquals(Arrays.asList("张三"), confirmed);
    }

    @Test
    public void theUnitInputKeepsTwoDecimals() {
        // With 2 decimal places and an initial value of 5.6, the field starts at "5.6".
        InputUnitDialogFragment.Factory.newInstance("记录数值", "mmol/L", 200000.0, 0.0, 5.6f, 2)
                .show(host.getSupportFragmentManager());
        settle();
        InputUnitDialogFragment dialog = (InputUnitDialogFragment) host.getSupportFragmentManager().findFragmentByTag("InputUnitDialogFragment");
        assertEquals("5.6", dialog.viewBinding.input.getText().toString());

        // Each entry is corrected as it is typed: "12.345" keeps two decimals, "12.34"; a bare "."
        // becomes "0."; "05" drops to "0"; and "1234567890" keeps its first eight characters,
        // "12345678".
        dialog.viewBinding.input.setText("12.345");
        assertEquals("12.34", dialog.viewBinding.input.getText().toString());
        dialog.viewBinding.input.setText(".");
        assertEquals("0.", dialog.viewBinding.input.getText().toString());
        dialog.viewBinding.input.setText("05");
        assertEquals("0", dialog.viewBinding.input.getText().toString());
        dialog.viewBinding.input.setText("1234567890");
        assertEquals("12345678", dialog.viewBinding.input.getText().toString());
    }

    /** The birthday form (MaterialBirFragment): the wheel starts on the given day; days follow the month. */
    @Test
    public void theBirthdayPickerStartsOnTheDayAndKeepsDatesReal() {
        List<DateEntity> picked = new ArrayList<>();
        // The wheels start on 1980-01-01. The time fields are zero, and no hour wheel is built, as
        // asserted below.
        DatePickerDialogFragment.Factory.newInstance(new DateEntity(1980, 1, 1, 0, 0, 0))
                .setOnBottomItemListener((calendarView, data) -> picked.add(data))
                .show(host.getSupportFragmentManager());
        settle();
        DatePickerDialogFragment dialog = (DatePickerDialogFragment) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialogFragment");
        CalendarView calendar = dialog.viewBinding.calendarView;

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = calendar.yearPicker.displayedValues;
        // The year wheel covers 101 years, from 101 years ago through last year, so the current
        // year cannot be picked.
        assertEquals(String.valueOf(thisYear - 101), years[0]);
        assertEquals(String.valueOf(thisYear - 1), years[years.length - 1]);
        assertNull(calendar.hourPicker);
        assertEquals("1980", calendar.yearPicker.getContentByCurrValue());
        assertEquals("01", calendar.monthPicker.getContentByCurrValue());
        assertEquals("01", calendar.dayPicker.getContentByCurrValue());

        // Order matters: with day 31 chosen first, moving to February 1990 leaves only 28 days, so
        // the day wheel shrinks and clamps to 28.
        scrollTo(calendar.dayPicker, "31");
        scrollTo(calendar.yearPicker, "1990");
        scrollTo(calendar.monthPicker, "02");
        assertEquals(28, calendar.dayPicker.displayedValues.length);
        assertEquals("28", calendar.dayPicker.getContentByCurrValue());

        dialog.viewBinding.okText.performClick();
        settle();
        assertEquals(1, picked.size());
        // getBirthday formats the chosen date as year, zero-padded month and zero-padded day,
        // joined with hyphens.
        assertEquals("1990-02-28", picked.get(0).getBirthday());
        assertFalse(shown("DatePickerDialogFragment"));
    }

    /** The hospital choice (DoctorOfficeFragment's form): the wheel starts on the chosen one; OK gives the wheel's. */
    @Test
    public void theBottomPickerStartsOnTheChoiceAndReturnsTheWheels() {
        List<ItemEntity> hospitals = Arrays.asList(
                new ItemEntity("市第一人民医院", "h1", "", null),
                new ItemEntity("市中心医院", "h2", "", null),
                new ItemEntity("康复医院", "h3", "", null));
        List<ItemEntity> confirmed = new ArrayList<>();
        // Passing the second hospital as the current choice starts the wheel on "市中心医院".
        BottomDialogFragment.Companion.newInstance(hospitals, hospitals.get(1))
                .setOnConfirmListener((view, item) -> {
                    confirmed.add(item);
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        BottomDialogFragment dialog = (BottomDialogFragment) host.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        assertEquals("市中心医院", dialog.viewBinding.pickerView.getContentByCurrValue());

        scrollTo(dialog.viewBinding.pickerView, "康复医院");
        dialog.viewBinding.okText.performClick();
        settle();
        assertEquals(1, confirmed.size());
        // The listener receives the whole item on the wheel, from which the id "h3" is read.
        assertEquals("h3", confirmed.get(0).getId());
        assertFalse(shown("BottomDialogFragment"));

        // With nothing to choose from, OK gives no choice.
        BottomDialogFragment.Companion.newInstance(new ArrayList<>(), null)
                .setOnConfirmListener((view, item) -> {
                    confirmed.add(item);
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        ((BottomDialogFragment) host.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment")).viewBinding.okText.performClick();
        settle();
        // With an empty list, OK still calls the listener, but with null, which is appended after
        // the first result.
        assertEquals(Arrays.asList(confirmed.get(0), null), confirmed);
    }

    @Test
    public void theTwoWheelPickerReturnsOneChoiceFromEachWheel() {
        List<ItemEntity> from = Arrays.asList(new ItemEntity("08:00", "8", "", null), new ItemEntity("09:00", "9", "", null));
        List<ItemEntity> to = Arrays.asList(new ItemEntity("10:00", "10", "", null), new ItemEntity("11:00", "11", "", null),
                new ItemEntity("12:00", "12", "", null));
        List<String> confirmed = new ArrayList<>();
        // A null first choice starts the left wheel on its first entry, "08:00"; the right wheel
        // starts on its given choice, "12:00". setHintVisible(true) shows the hint text.
        BottomMultiFragment.Companion.newInstance(from, to, null, to.get(2))
                .setHintVisible(true)
                .setOnConfirmListener((view, first, second) -> {
                    confirmed.add(first.getId() + "-" + second.getId());
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        BottomMultiFragment dialog = (BottomMultiFragment) host.getSupportFragmentManager().findFragmentByTag("BottomMultiFragment");
        assertEquals(View.VISIBLE, dialog.viewBinding.tvHint.getVisibility());
        assertEquals("08:00", dialog.viewBinding.pickerView.getContentByCurrValue());
        assertEquals("12:00", dialog.viewBinding.pickerViewR.getContentByCurrValue());

        scrollTo(dialog.viewBinding.pickerView, "09:00");
        dialog.viewBinding.tvOk.performClick();
        settle();
        // After the left wheel is scrolled, the listener receives one item from each wheel: ids 9
        // and 12.
        assertEquals(Arrays.asList("9-12"), confirmed);

        // An empty wheel gives no choice on its side.
        BottomMultiFragment.Companion.newInstance(from, new ArrayList<>(), null, null)
                .setOnConfirmListener((view, first, second) -> {
                    confirmed.add(first.getId() + "-" + second);
                    return Unit.INSTANCE;
                })
                .show(host.getSupportFragmentManager());
        settle();
        ((BottomMultiFragment) host.getSupportFragmentManager().findFragmentByTag("BottomMultiFragment")).viewBinding.tvOk.performClick();
        settle();
        // The right wheel is empty, so its side is null, while the left wheel gives its first
        // entry, id 8; concatenating null yields "8-null".
        assertEquals(Arrays.asList("9-12", "8-null"), confirmed);
    }
}
