/*
 * Exercises three OperationManager flows on a fresh activity. In the back-tips dialog, the return
 * button signs the user out and starts the login screen. The map chooser shows a toast for an
 * absent map app and launches a route intent for an installed one. The photo menu starts the image
 * selector and hands picked paths to a callback, but only when there are some.
 */
package com.ka.baselib.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.ka.baselib.R;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.widget.BottomSelectedDialogFragment;
import com.ka.baselib.widget.TipsDialogFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

    private AppCompatActivity host;

    /**
     * A new host activity per test keeps one test's dialogs and started intents out of another.
     */
    @Before
    public void openHost() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Runs the main looper for one second of fake time, so posted dialog shows and dismissals
     * complete before the assertions.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The back press of the registration screens (MaterialActivity, QuestionActivity...): "return" signs out. */
    @Test
    public void backTipsReturnToLoginSignsOut() {
        // A saved token makes the user count as signed in, so the sign-out after the tap can be
        // seen.
        UserCache.INSTANCE.saveToken("token-of-a-new-user");
        OperationManager.Companion.getInstance().showBackTips(host.getBaseContext(), host.getSupportFragmentManager());
        settle();
        TipsDialogFragment tips = (TipsDialogFragment) host.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment");
        assertEquals("即将返回至登录页，是否确认返回？", tips.viewBinding.input.getText().toString());
        assertEquals("返回", tips.viewBinding.cancelText.getText().toString());
        assertEquals("取消", tips.viewBinding.okText.getText().toString());

        // cancelText carries the return label; tapping it signs out, closes the dialog and starts
        // LoginActivity.
        tips.viewBinding.cancelText.performClick();
        settle();
        assertFalse(UserCache.INSTANCE.isLogin());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment"));
        // The login start is recorded on the application's shadow, not the host's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ka.user.ui.login.LoginActivity", login.getComponent().getClassName());
    }

    /**
     * Opens the map chooser for the destination "120.5,30.2", taps one row, and checks that the
     * menu closes.
     */
    private void chooseMap(int row) {
        OperationManager.Companion.getInstance().selectedMapNavDialog(host, "120.5,30.2", "市第一人民医院");
        settle();
        BottomSelectedDialogFragment menu = (BottomSelectedDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("BottomSelectedDialogFragment");
        RecyclerView list = menu.getDialog().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_item).performClick();
        settle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("BottomSelectedDialogFragment"));
    }

    @Test
    public void theChosenMapAppGetsTheRouteWhenInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity");
        // Registering a launcher activity for com.autonavi.minimap makes that package count as
        // installed; the app for row 0 stays absent.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(amap);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(amap, launcher);

        chooseMap(0);
        // Row 0's app is absent, so only a toast appears and no activity starts.
        assertEquals("尚未安装腾讯地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        chooseMap(2);
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        Uri uri = route.getData();
        assertEquals("amapuri", uri.getScheme());
        assertEquals("30.2", uri.getQueryParameter("dlat"));
        // The destination string is longitude then latitude: 120.5 becomes dlon and 30.2 becomes
        // dlat.
        assertEquals("120.5", uri.getQueryParameter("dlon"));
        assertEquals("市第一人民医院", uri.getQueryParameter("dname"));
    }

    /** The avatar and report photo (MaterialFragment, ReportDataFileUploadActivity): album → picked path comes back. */
    @Test
    public void anAlbumPhotoComesBackAsTheResultPaths() {
        // Granting camera and storage first lets the menu go straight to the picker without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OperationManager.Companion.getInstance().toBottomMenu(host, false);
        settle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals("从相册获取", menu.getListView().getAdapter().getItem(1));
        // Position 1 is the album entry checked above.
        menu.getListView().performItemClick(null, 1, 1);
        settle();

        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(1008, picker.requestCode);
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so false proves the extra was set to false.
        assertFalse(picker.intent.getBooleanExtra(ImageSelectorActivity.EXTRA_ONLY_TAKE_PHOTO, true));

        List<List<String>> received = new ArrayList<>();
        Intent none = new Intent().putStringArrayListExtra("select_result", new ArrayList<>());
        // An empty select_result list leaves the callback uncalled.
        OperationManager.Companion.getInstance().onActivityResult(1008, none, received::add);
        assertTrue(received.isEmpty());
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/cache/report.jpg")));
        // A non-empty list is passed on as received, with one callback per result.
        OperationManager.Companion.getInstance().onActivityResult(1008, picked, received::add);
        assertEquals(Arrays.asList(Arrays.asList("/cache/report.jpg")), received);
    }
}
