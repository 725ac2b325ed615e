/*
 * Robolectric tests that drive the app's profile area: the first-run setup pages, the Me tab's
 * entries, goal settings, registering, logging in and resetting a password against a cloud backup,
 * the web pages by type, and cropping a chosen photo into the avatar. Before each test the
 * simulated watch is reset and a fresh local cloud server is started in a temporary folder. Its
 * URL is written into the preferences so that the app's HTTP client talks to it, and the server is
 * stopped after each test. The tests act through AppDriver, whose tap and run calls, as used here,
 * return the activity then in front.
 */
package com.vallelia.veryfitpro.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.accloud.cloudservice.AC;
import com.id.app.comm.lib.utils.BitmapUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.customview.RulerView;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProDailyGoal;
import com.vallelia.veryfitpro.module.bind.WebViewActivity;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.module.me.login.LoginOrRegisterActivity;
import com.vallelia.veryfitpro.module.weight.BalanceSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Each test gets its own folder as the cloud server's root, so uploads from one test never
     * show in another; backups land under its uploads directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started anew in setUp and stopped in tearDown for each test.
     */
    private CloudServer server;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        // Clears what the watch received earlier, so lastReceived in a test only sees messages
        // sent during that test.
        SimulatedWatch.reset();
        server = CloudServer.start(folder.getRoot());
        // Must be stored before any activity launches, so every request the app makes during the
        // test goes to this test's server.
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
        // Preset so that launches here run with the user agreement already accepted.
        SPUtils.put("agreed_user_agreement", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppDriver meTab() {
        // With the first-start flag false, launching goes to the home screen rather than the setup
        // pages that the first test walks through.
        SPUtils.put("first_start_app", false);
        AppDriver driver = new AppDriver().launch();
        // Gives the launch three seconds of looper time to settle before the Me tab is tapped.
        driver.run(Duration.ofSeconds(3));
        driver.tap("rb_tab_user");
        return driver;
    }

    @Test
    public void setUpPagesEndInTheHomeScreenWithTheGoalsSent() {
        // Connected first, because the goals and the user info are only sent to a connected watch.
        AppDriver.connectWatch();
        AppDriver driver = new AppDriver().start(new Intent(app, PersonInfoActivity.class));
        driver.run(Duration.ofMillis(500));
        ((RadioButton) driver.current().findViewById(R.id.person_sex_girl)).setChecked(true);
        // Confirms the sex chosen on the radio button just above; the next two taps accept the
        // default age and height.
        driver.tap("sex_bottom_ll");
        driver.tap("person_age_next");
        driver.tap("person_height_next");
        // the weight ruler is labelled with the unit chosen
        List<String> drawn = new ArrayList<>();
        // The ruler is drawn onto a canvas whose drawText only records the strings, so its labels
        // can be checked without reading pixels.
        driver.current().findViewById(R.id.br_weight).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The last label drawn must end in a space plus the kg unit, and the failure message lists
        // every label drawn.
        assertTrue(drawn.toString(), drawn.get(drawn.size() - 1).endsWith(" " + app.getString(R.string.unit_kg)));
        driver.tap("person_weight_next");
        ((RulerView) driver.current().findViewById(R.id.person_info_sport)).setData(12000);
        ((RulerView) driver.current().findViewById(R.id.person_info_sleep)).setData(420);
        // Finishing the target page leads straight into the home screen.
        assertTrue(driver.tap("person_target_next") instanceof MainActivity);

        Goal goal = SimulatedWatch.lastReceived(Goal.class);
        assertEquals(12000, goal.sport_step);
        assertEquals(420, goal.sleep_time);
        // The newest row of the stored daily goals is the one just saved.
        List<ProDailyGoal> goals = ProHealthDataManager.getProDailyGoalAllData();
        assertEquals(12000, goals.get(goals.size() - 1).getStep());
        // The default of true means this only passes if the flag was actually written as false.
        assertEquals(false, SPUtils.get("first_start_app", true));
        // The profile stores the chosen sex as 2, while the UserInfo sent to the watch carries 1,
        // so the two use different codes.
        assertEquals(2, MineInfoHelper.getCurrentUserBean().gender);
        assertEquals(1, SimulatedWatch.lastReceived(com.vallelia.ble.protocol.model.UserInfo.class).gender);
    }

    @Test
    public void mePageShowsTheUserAndOpensEachEntry() {
        // A saved user without an id counts as logged out, so the Me tab still offers registering.
        UserBean user = new UserBean();
        user.username = "Amy";
        MineInfoHelper.saveUserInfo(user);
        AppDriver driver = meTab();
        assertTrue(driver.text().contains(app.getString(R.string.login_register)));
        // Pairs of a view's id name and the class name of the activity it must open.
        String[][] entries = {{"il_target_setting", MeTargetSettingActivity.class.getName()},
                {"il_person_info", MineInfoActivity.class.getName()},
                {"il_sys_systems", SysSettingsActivity.class.getName()},
                {"item_third_party", ThirdPartyActivity.class.getName()},
                {"il_faq", WebViewActivity.class.getName()},
                {"btn_register", LoginOrRegisterActivity.class.getName()},
                {"il_weight", BalanceSearchActivity.class.getName()}};
        for (String[] entry : entries) {
            Activity opened = driver.tap(entry[0]);
            // The id name is the failure message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(entry[0], entry[1], opened.getClass().getName());
            // Each opened screen is closed and the looper run so that the next tap lands on the Me
            // tab again.
            opened.finish();
            driver.run(Duration.ofMillis(300));
        }
        // a logged-in user sees the name instead of the register button
        user.id = "7";
        MineInfoHelper.saveUserInfo(user);
        // Leaving the tab and coming back makes the Me page show the user saved again with an id.
        driver.tap("rb_tab_mainpage");
        driver.tap("rb_tab_user");
        assertTrue(driver.text().contains("Amy"));
        assertFalse(driver.text().contains(app.getString(R.string.login_register)));
    }

    @Test
    public void goalSettingSavesToTheWatchAndTheStoreOnlyWhenConnected() {
        // No watch is connected here, so saving must leave the store empty.
        AppDriver driver = new AppDriver().start(new Intent(app, MeTargetSettingActivity.class));
        driver.run(Duration.ofMillis(300));
        driver.tap("layout_right");
        // After the save tap, the settings screen is either finishing or no longer in front.
        assertTrue(driver.current().isFinishing() || !(driver.current() instanceof MeTargetSettingActivity));
        assertTrue(ProHealthDataManager.getProDailyGoalAllData().isEmpty());

        AppDriver.connectWatch();
        driver.start(new Intent(app, MeTargetSettingActivity.class)).run(Duration.ofMillis(300));
        ((RulerView) driver.current().findViewById(R.id.person_info_sport)).setData(9000);
        ((RulerView) driver.current().findViewById(R.id.person_info_calorie)).setData(800);
        // the weight goal takes even kilograms
        RulerView weightGoal = driver.current().findViewById(R.id.person_info_weight);
        weightGoal.setData(62);
        assertEquals(62, weightGoal.getCenterData());
        driver.tap("layout_right");
        driver.run(Duration.ofMillis(500));
        // With the watch connected, a single save sends both the step goal and the calorie goal.
        assertEquals(9000, SimulatedWatch.lastReceived(Goal.class).sport_step);
        assertEquals(800, SimulatedWatch.lastReceived(CalorieAndDistanceGoal.class).calorie);
        // The store held no goals before this save, so index 0 is the row just written.
        assertEquals(9000, ProHealthDataManager.getProDailyGoalAllData().get(0).getStep());
    }

    /**
     * On the log-in screen opened from the Me tab: the account, the password and, with withCode, a
     * code sent to it; then waits until the button's action has come back to the Me tab, or a toast.
     */
    private void account(AppDriver driver, String account, String pwd, boolean withCode, String button) {
        // Starts on the Me tab's register button, so the caller must be on a logged-out Me tab.
        driver.tap("btn_register");
        ((EditText) driver.current().findViewById(R.id.et_account)).setText(account);
        ((EditText) driver.current().findViewById(R.id.et_password)).setText(pwd);
        if (withCode) {
            driver.tap("btn_send_code");
            ((EditText) driver.current().findViewById(R.id.et_code)).setText(AC.accountMgr().lastVerifyCode(account));
        }
        // The count is taken before the tap, so any toast shown afterwards, such as an error, ends
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        driver.tap(button);
        // Each poll runs the looper for 100 ms; the wait ends once the home screen is in front or
        // a new toast has been shown.
        Wait.until(() -> driver.run(Duration.ofMillis(100)) instanceof MainActivity || ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void registerBackUpThenLogInOnAWipedPhoneAndResetThePassword() {
        // The profile is typed before registering, and the later asserts expect it to come back
        // after the phone's data is wiped.
        UserBean typed = new UserBean();
        typed.gender = 2;
        typed.height = 181;
        typed.weight = 77;
        typed.year = 1992;
        typed.month = 4;
        typed.day = 9;
        MineInfoHelper.saveUserInfo(typed);
        AppDriver driver = meTab();
        account(driver, "erin@example.com", "secret4", true, "btn_register");
        assertTrue(driver.current() instanceof MainActivity);
        assertFalse(driver.text().contains(app.getString(R.string.login_register)));
        ProHealthDataManager.addProHealthBloodPressedItemData(2026, 12, 1, 8, 0, 120, 80);
        ProHealthDataManager.addProHealthBloodPressedItemData(2026, 12, 2, 8, 0, 118, 76);
        // The wait ends once the backup has stored its upload time.
        driver.tap("rlBackUp");
        Wait.until(() -> !((String) SPUtils.get("uploadTime", "")).isEmpty());

        // log out, wipe the phone's data, log in again: the profile and both days come back
        driver.tap("il_sys_systems");
        driver.tap("il_logout");
        // The preferences are cleared and the blood-pressure rows deleted, as on a phone whose
        // data was wiped.
        app.getSharedPreferences("share_data", 0).edit().clear().commit();
        ProHealthDataManager.getDaoSession().getProHealthBloodPressedItemDao().deleteAll();
        // Written again after the wipe so that logging in still reaches this test's server.
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
        account(driver, "erin@example.com", "secret4", false, "btn_login");
        // Restoring announces itself with the recover_success toast, and only after it do the
        // restored rows exist.
        Wait.until(() -> app.getString(R.string.recover_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ProHealthDataManager.getProHealthBloodPresseItemdAllData().size());
        UserBean user = MineInfoHelper.getCurrentUserBean();
        // The fields are joined into one string, so a failure shows all of them at once.
        assertEquals("erin@example.com 2 181 77 1992-4-9", user.account + " " + user.gender + " " + user.height + " "
                + user.weight + " " + user.year + "-" + user.month + "-" + user.day);

        // a new password with a code; then only it logs in
        driver.tap("il_sys_systems");
        driver.tap("il_logout");
        // Resets the password to a new one, confirmed with a code sent to the account; the user is
        // left logged in.
        account(driver, "erin@example.com", "secret5", true, "btn_reset_password");
        assertTrue(CacheHelper.getInstance().isLogin());
        driver.tap("il_sys_systems");
        driver.tap("il_logout");
        account(driver, "erin@example.com", "secret4", false, "btn_login");
        // Only the new password works now, so the old one brings the server's wrong-password toast
        // and no login.
        Wait.until(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheHelper.getInstance().isLogin());
    }

    @Test
    public void backupFromTheMePageShowsTheLastBackup() {
        UserBean user = new UserBean();
        // Having an id makes this user logged in, and the id names the server's upload directory
        // checked below.
        user.id = "9";
        MineInfoHelper.saveUserInfo(user);
        ProHealthDataManager.addProHealthBloodPressedItemData(2026, 12, 1, 8, 0, 120, 80);
        AppDriver driver = meTab();
        driver.tap("rlBackUp");
        Wait.until(() -> !((String) SPUtils.get("uploadTime", "")).isEmpty());
        driver.run(Duration.ofMillis(300));
        // The page shows the last-backup line formatted with the time stored by that same backup.
        assertTrue(driver.text().contains(app.getString(R.string.last_backup_date, SPUtils.get("uploadTime", ""))));
        // The upload is a zip stored under the server root in a directory named by the user id.
        assertTrue(new File(folder.getRoot(), "uploads/9/pro_health_data.zip").isFile());
    }

    @Test
    public void webPagesByType() {
        // The URL expected for each type from 1 to 6, held at index type - 1; type 5 has none, so
        // its URL is not checked.
        String[] urls = {"http://docs.example/h5/userAgreement_2.html", "http://docs.example/h5/privacyPolicy_2.html",
                "file:///android_asset/connectProblem_2.html", "http://docs.example/h5/problem_2.html", null,
                "https://guide.example/app/2/index.html"};
        for (int type = 1; type <= 6; type++) {
            AppDriver driver = new AppDriver().start(new Intent(app, WebViewActivity.class).putExtra("type", type));
            WebView web = driver.current().findViewById(R.id.web_view);
            // the title bar keeps its gradient
            assertFalse(driver.current().findViewById(R.id.layout_title_all).getBackground() instanceof ColorDrawable);
            if (urls[type - 1] != null) {
                assertEquals(urls[type - 1], shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void choosePhotoAndCropItIntoTheAvatar() throws Exception {
        // A solid 400 x 300 picture saved to the temporary folder plays the photo chosen from the
        // gallery.
        File picture = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        BitmapUtil.saveBitmap(bitmap, picture.getAbsolutePath());
        AppDriver driver = meTab();
        MineInfoActivity info = (MineInfoActivity) driver.tap("il_person_info");
        driver.tap("iv_avatar");
        // the photo dialog: choose from the gallery, which answers with the picture
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_select_photo).performClick();
        // Choosing from the gallery starts an ACTION_PICK intent, and the gallery's answer is fed
        // back with the picture's file URI.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The cropping screen opens after the picked photo comes back.
        Activity crop = driver.run(Duration.ofMillis(300));
        assertTrue(crop instanceof ImageFactoryActivity);
        driver.tap("btn_crop_ok");
        File avatar = CacheHelper.getInstance().getUserHeader();
        assertTrue(avatar.isFile());
        // The avatar saved by the crop has a width of 256 pixels, although the picture was 400
        // pixels wide.
        assertEquals(256, android.graphics.BitmapFactory.decodeFile(avatar.getAbsolutePath()).getWidth());
        assertNotNull(driver.current() == info ? "back on the profile" : null);
    }
}
