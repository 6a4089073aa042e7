/*
 * Robolectric tests of the questionnaire flow from its intro screen through the BMI step to the
 * paged question list. Helpers read the current page's fragment view, tap options by their text,
 * type into the text answer and press next. Answers live in the view model's question list, which
 * the tests read directly to check chosen options and which sub-questions are listed. Every screen
 * is built from the intent the previous one recorded, so the taps must come in order, and the full
 * run compares what the back end stored after submitting.
 */
package com.ka.question.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.ka.baselib.arouter.service.QuestionService;
import com.ka.question.R;
import com.ka.question.entity.QuestionEntity;
import com.ka.question.entity.QuestionListEntity;
import com.ka.question.ui.fragemnt.QuestionFragment;
import com.ka.user.ui.material.PersonBmiActivity;
import com.ka.user.ui.material.fragment.PersonBmiFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.router.RouteNavigator;
import com.ka.baselib.base.BaseFragmentStateAdapter;
import testing.Backend;
import testing.Lists;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /** The screen /question/list as the BMI step opens it, once its questions have loaded. */
    private static QuestionListActivity openQuestionnaire() {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.INSTANCE.navigateToQuestionList(app);
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // An empty total means the questions are still loading.
        Backend.await(() -> list.viewBinding.tvTotal.getText().length() > 0);
        return list;
    }

    private static View page(QuestionListActivity list) {
        BaseFragmentStateAdapter pages = (BaseFragmentStateAdapter) list.viewBinding.viewPager.getAdapter();
        // The current page is the fragment at the pager's current item; requireView fails if that
        // fragment has no view yet.
        return pages.getItem(list.viewBinding.viewPager.getCurrentItem()).requireView();
    }

    private static String title(QuestionListActivity list) {
        return ((TextView) page(list).findViewById(R.id.tv_title)).getText().toString();
    }

    private static void choose(QuestionListActivity list, String option) {
        RecyclerView rows = page(list).findViewById(R.id.recyclerView);
        // The option list is laid out first so its rows exist; only rows attached as children are
        // searched, and the first whose text matches exactly is tapped.
        Lists.layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (option.equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
                Lists.tap(row);
                return;
            }
        }
        // The failure names the page title, so a missing option points to the page it was expected
        // on.
        fail("no option " + option + " on " + title(list));
    }

    private static void type(QuestionListActivity list, String text) {
        ((TextView) page(list).findViewById(R.id.et_content)).setText(text);
        // Draining the main looper lets the typed text be handled before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void next(QuestionListActivity list) {
        Lists.tap(list.viewBinding.btnNext);
    }

    /** The question ids in page order. */
    private static List<String> questions(QuestionListActivity list) {
        List<String> ids = new ArrayList<>();
        for (QuestionListEntity q : list.getMViewModel().getQuestionList().getValue()) ids.add(q.getId());
        return ids;
    }

    /** The chosen option names of a question. */
    private static List<String> chosen(QuestionListActivity list, String questionId) {
        List<String> names = new ArrayList<>();
        for (QuestionListEntity q : list.getMViewModel().getQuestionList().getValue()) {
            if (!q.getId().equals(questionId)) continue;
            // Every entry with that id is scanned, and only options flagged selected are kept, in
            // option order.
            for (QuestionEntity option : q.getItem()) if (option.isSelected()) names.add(option.getItemName());
        }
        return names;
    }

    /** After the doctor step: /question/main → BMI → /question/list, every kind of page answered, submitted on the last page. */
    @Test
    public void aNewPatientAnswersTheQuestionnaireAndTheBackEndKeepsTheAnswers() {
        Patient patient = Patient.signIn();
        patient.post("doctor/bind", "{\"doctorId\":\"d1\"}");
        // Refreshing the cached user picks up the doctor binding before the intro opens.
        patient.refreshCachedUser();
        Application app = RuntimeEnvironment.getApplication();

        RouteNavigator.INSTANCE.navigateToQuestionMain(app);
        QuestionActivity intro = Robolectric.buildActivity(QuestionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        QuestionFragment start = (QuestionFragment) intro.getSupportFragmentManager().findFragmentById(R.id.container);
        Lists.tap(start.viewBinding.btnOk);
        // The BMI screen is started from the intro activity, so its intent is read from the
        // intro's shadow.
        Intent toBmi = shadowOf(intro).getNextStartedActivity();
        assertEquals(PersonBmiActivity.class.getName(), toBmi.getComponent().getClassName());

        PersonBmiActivity bmi = Robolectric.buildActivity(PersonBmiActivity.class, toBmi).setup().get();
        PersonBmiFragment body = (PersonBmiFragment) bmi.getSupportFragmentManager().findFragmentById(com.ka.user.R.id.container);
        Lists.tap(body.viewBinding.btnOk);
        // The BMI step starts the question list later, so the test waits for the recorded intent
        // before building it.
        Backend.await(() -> shadowOf(bmi).peekNextStartedActivity() != null);
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, shadowOf(bmi).getNextStartedActivity())
                .setup().get();
        // The total of 6 counts only top-level questions.
        Backend.await(() -> "6".equals(list.viewBinding.tvTotal.getText().toString()));

        assertEquals("1.您是否做过心脏手术或介入治疗？", title(list));
        assertEquals(View.GONE, list.viewBinding.btnUp.getVisibility());
        choose(list, "没有做过");
        next(list);
        assertEquals("2", list.viewBinding.tvPos.getText().toString());
        choose(list, "高血压");
        next(list);
        choose(list, "从不吸烟");
        next(list);
        ((SeekBar) page(list).findViewById(R.id.seek_bar)).setProgress(3);
        next(list);
        choose(list, "以上都没有");
        next(list);
        assertEquals("6.您希望通过康复训练达到什么目标？", title(list));
        // On the last page the next button reads as submit.
        assertEquals("提交", list.viewBinding.btnNext.getText().toString());
        type(list, "步行30分钟");
        next(list);

        Backend.await(list::isFinishing);
        // Submitting finishes the list and also the intro and BMI screens under it.
        assertTrue(intro.isFinishing());
        assertTrue(bmi.isFinishing());
        // Choices are stored as their option ids, and the slider and text answers as entered, in
        // page order.
        assertEquals(JsonParser.parseString("[{\"qusetionId\":\"q1\",\"answer\":\"q1b\"},{\"qusetionId\":\"q2\",\"answer\":\"q2a\"},"
                + "{\"qusetionId\":\"q3\",\"answer\":\"q3a\"},{\"qusetionId\":\"q4\",\"answer\":\"3\"},"
                + "{\"qusetionId\":\"q5\",\"answer\":\"q5e\"},{\"qusetionId\":\"q6\",\"answer\":\"步行30分钟\"}]"),
                Backend.server().questionnaireAnswers(patient.token));
        assertEquals(6, patient.refreshCachedUser().getStep());
    }

    /** Back on /question/main leads only to the "return to sign-in?" tips. */
    @Test
    public void backOnTheIntroAsksBeforeReturningToSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.INSTANCE.navigateToQuestionMain(app);
        QuestionActivity intro = Robolectric.buildActivity(QuestionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Back opens the TipsDialogFragment instead of finishing; idling lets the dialog be added.
        intro.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(intro.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment"));
        assertFalse(intro.isFinishing());
    }

    /** The provider /question/service of the route table. */
    @Test
    public void theQuestionnaireServiceLendsTheIntroPage() {
        // ARouter resolves the path to the provider, which lends the intro page as a
        // QuestionFragment.
        QuestionService service = (QuestionService) ARouter.getInstance().build("/question/service").navigation();
        assertTrue(service.getFragment() instanceof QuestionFragment);
    }

    /** Required pages: a choice with nothing chosen and an emptied text do not go on. */
    @Test
    public void anUnansweredPageRefusesToGoOn() {
        Patient.signIn();
        QuestionListActivity list = openQuestionnaire();

        // With nothing chosen, the toast and page 0 show that the move is refused.
        next(list);
        assertEquals("请先回答问题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.viewBinding.viewPager.getCurrentItem());
        choose(list, "没有做过");
        // A second tap on the chosen option clears it, so next stays on page 0.
        choose(list, "没有做过");
        next(list);
        assertEquals(0, list.viewBinding.viewPager.getCurrentItem());

        choose(list, "没有做过");
        next(list);
        choose(list, "其他疾病");
        next(list);
        // The other-disease option brings in sub-question 2.1, which takes a text answer.
        assertEquals("2.1.请填写其他疾病的名称", title(list));
        type(list, "慢性肾病");
        // Emptying the text after typing counts as unanswered again.
        type(list, "");
        // Resetting toasts makes the next assertion see a toast raised by this tap and not the
        // earlier one with the same text.
        ShadowToast.reset();
        next(list);
        assertEquals("请先回答问题", ShadowToast.getTextOfLatestToast());
        type(list, "慢性肾病");
        next(list);
        assertEquals("3.您的吸烟情况是？", title(list));
    }

    /** Multiple choice: the score-0 option ("none of these") and the others clear each other. */
    @Test
    public void aScoreZeroOptionExcludesTheOthers() {
        Patient.signIn();
        QuestionListActivity list = openQuestionnaire();
        choose(list, "没有做过");
        next(list);

        choose(list, "高血压");
        choose(list, "糖尿病");
        // Two ordinary options stay chosen together.
        assertEquals(List.of("高血压", "糖尿病"), chosen(list, "q2"));
        choose(list, "以上都没有");
        assertEquals(List.of("以上都没有"), chosen(list, "q2"));
        choose(list, "高血脂");
        assertEquals(List.of("高血脂"), chosen(list, "q2"));
    }

    /** Sub-questions come in after their parent, once, and go with their option; Up stays on the pages after the first. */
    @Test
    public void subQuestionsFollowTheOptionThatBringsThemInOnce() {
        Patient.signIn();
        QuestionListActivity list = openQuestionnaire();

        choose(list, "做过");
        // Choosing 做过 inserts q1s1 right after q1.
        assertEquals(List.of("q1", "q1s1", "q2", "q3", "q4", "q5", "q6"), questions(list));
        choose(list, "做过");
        choose(list, "做过");
        // After three taps in all, q1s1 is still listed once.
        assertEquals(List.of("q1", "q1s1", "q2", "q3", "q4", "q5", "q6"), questions(list));
        choose(list, "没有做过");
        // Switching to the other option removes the sub-question.
        assertEquals(List.of("q1", "q2", "q3", "q4", "q5", "q6"), questions(list));
        choose(list, "做过");
        next(list);
        assertEquals("1.1.做过哪种治疗？（可多选）", title(list));
        // Sub-pages keep their parent's position and are not counted in the total.
        assertEquals("1", list.viewBinding.tvPos.getText().toString());
        assertEquals("6", list.viewBinding.tvTotal.getText().toString());
        assertEquals(View.VISIBLE, list.viewBinding.btnUp.getVisibility());
        choose(list, "心脏瓣膜手术");
        next(list);
        // Up from q2 returns to the sub-page and not past it to q1.
        Lists.tap(list.viewBinding.btnUp);
        assertEquals("1.1.做过哪种治疗？（可多选）", title(list));
        assertEquals(View.VISIBLE, list.viewBinding.btnUp.getVisibility());
        next(list);

        choose(list, "其他疾病");
        choose(list, "高血压");
        // A second chosen option leaves q2s1 listed once; it stays while its own option is chosen.
        assertEquals(List.of("q1", "q1s1", "q2", "q2s1", "q3", "q4", "q5", "q6"), questions(list));
        choose(list, "以上都没有");
        // The score-0 option clears the others, and q2s1 goes with them.
        assertEquals(List.of("q1", "q1s1", "q2", "q3", "q4", "q5", "q6"), questions(list));
    }
}
