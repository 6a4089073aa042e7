/*
 * Checks that FragmentActivity.startActivity launches FragmentActivity for a fragment route. The
 * launched page must host the routed fragment in its content view, with the Bundle that was passed
 * in.
 */
package com.ka.baselib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTest {

    /**
     * Public, static and with a no-argument constructor, so the router can create it by
     * reflection.
     */
    public static class NoteFragment extends Fragment {
    }

    /** A fragment route opened through FragmentActivity: hosted in the content view with its arguments. */
    @Test
    public void aRoutedFragmentIsHostedWithItsArguments() {
        // Registers the route at runtime in group probe, as a FRAGMENT pointing to NoteFragment;
        // addRouteGroup answers true when the route was added.
        assertTrue(ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/probe/note",
                RouteMeta.build(RouteType.FRAGMENT, NoteFragment.class, "/probe/note", "probe", null, -1, Integer.MIN_VALUE))));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("noteId", "n-7");

        FragmentActivity.startActivity(host, "/probe/note", args);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), intent.getComponent().getClassName());

        // The page is built from the recorded intent, so it sees the route and arguments that
        // startActivity put there.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // Idling runs the fragment transaction, so the fragment can be found by its container id.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment hosted = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(hosted instanceof NoteFragment);
        assertSame(page.fragment, hosted);
        assertEquals("n-7", hosted.requireArguments().getString("noteId"));
    }
}
