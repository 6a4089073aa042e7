/*
 * Checks TagViewSelectView in its two modes on a bare host activity. In single-select mode, a tap
 * moves the one selection and the click listener sees each position. In multi-select mode, each
 * tap toggles a tag and the listener receives the whole selected set after every change. Both
 * tests add the view to a LinearLayout and reach the inner TagFlowLayout through the container's
 * first child. They then tap its children directly.
 */
package com.ka.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ka.baselib.entity.TagEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cn.braretro.widget.flowlayout.FlowLayout;
import cn.braretro.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagViewSelectViewTest {

    /**
     * Pairs each name with its one-based position as a string, so tags("a", "b") yields entries
     * built from ("a", "1") and ("b", "2").
     */
    private static ArrayList<TagEntity<String>> tags(String... names) {
        ArrayList<TagEntity<String>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new TagEntity<>(names[i], String.valueOf(i + 1)));
        }
        return list;
    }

    /**
     * The TagFlowLayout sits inside the first child that TagViewSelectView adds to the container,
     * so it is looked up from there.
     */
    private static TagFlowLayout flow(LinearLayout container) {
        return container.getChildAt(0).findViewById(com.ka.baselib.R.id.tagFlowLayout);
    }

    /** The goal choice (MaterialTargetFragment's form): one tag at a time. */
    @Test
    public void singleSelectKeepsOneTag() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout container = new LinearLayout(host);
        host.setContentView(container);
        ArrayList<TagEntity<String>> goals = tags("减压放松", "减重减脂", "保持身体活力");
        List<Integer> tapped = new ArrayList<>();
        // An empty TagEntity as the current choice matches none of the goals, so the layout starts
        // with nothing selected, as the next assertions check.
        new TagViewSelectView<String>(container).initSingleSelect(new TagEntity<>("", ""), goals, new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tapped.add(position);
                return false;
            }

            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
        TagFlowLayout flow = flow(container);
        assertEquals(3, flow.getChildCount());
        assertTrue(flow.getSelectedList().isEmpty());
        // Children appear in list order, so child 2 is the third goal.
        assertEquals("保持身体活力", ((TextView) flow.getChildAt(2)).getText().toString());

        // Tapping child 2 both reports position 2 to the listener and marks it selected.
        flow.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), tapped);
        assertEquals(new TreeSet<>(Arrays.asList(2)), flow.getSelectedList());
        assertTrue(flow.getChildAt(2).isSelected());
        // A second tap on another tag replaces the selection rather than adding to it: child 0
        // becomes the only selected tag and child 2 is cleared.
        flow.getChildAt(0).performClick();
        assertEquals(Arrays.asList(2, 0), tapped);
        assertEquals(new TreeSet<>(Arrays.asList(0)), flow.getSelectedList());
        assertFalse(flow.getChildAt(2).isSelected());
    }

    /** The symptoms (MotionFeedBackActivity's form): several tags, each tap toggles, the listener gets the set. */
    @Test
    public void multiSelectTogglesTags() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout container = new LinearLayout(host);
        host.setContentView(container);
        List<Set<Integer>> chosen = new ArrayList<>();
        // An empty initial list means nothing is preselected. Each set passed to the listener is
        // copied, so a later tap cannot change an entry already recorded.
        new TagViewSelectView<String>(container).initMultiSelect(new ArrayList<>(), tags("胸痛", "头晕", "乏力"),
                set -> chosen.add(new TreeSet<>(set)));
        TagFlowLayout flow = flow(container);
        assertTrue(flow.getSelectedList().isEmpty());

        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        flow.getChildAt(0).performClick();
        // Traced through the three taps: tapping 0 gives {0}, tapping 2 adds it for {0, 2}, and
        // tapping 0 again removes it, leaving {2}.
        assertEquals(Arrays.asList(new TreeSet<>(Arrays.asList(0)), new TreeSet<>(Arrays.asList(0, 2)),
                new TreeSet<>(Arrays.asList(2))), chosen);
    }
}
