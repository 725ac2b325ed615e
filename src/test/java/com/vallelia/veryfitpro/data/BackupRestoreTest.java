/*
 * Checks that health data backed up to a local cloud server can be restored, and how upload and
 * recovery behave when there is nothing to send or fetch. Setup starts the server in a temporary
 * folder, points the HTTP base URL preference at it and saves a user with id 42, which names the
 * upload folder. Both listeners write one word per outcome into events, and each step clears it
 * before waiting for the next outcome.
 */
package com.vallelia.veryfitpro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.backup.recover.HealthDataRecoverManager;
import com.vallelia.veryfitpro.data.backup.recover.IHealthDataRecoverStateListener;
import com.vallelia.veryfitpro.data.backup.upload.HealthDataUploadManager;
import com.vallelia.veryfitpro.data.backup.upload.IHealthDataUploadStateListener;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudServer server;
    /**
     * StringBuffer's methods are synchronized, so the log stays consistent if a listener appends
     * from a thread other than the one reading it in Wait.until.
     */
    private final StringBuffer events = new StringBuffer();

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(folder.getRoot());
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
        UserBean user = new UserBean();
        user.id = "42";
        MineInfoHelper.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final IHealthDataUploadStateListener upload = new IHealthDataUploadStateListener() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess() {
            events.append("uploaded;");
        }

        @Override
        public void onFailed() {
            events.append("upload failed;");
        }
    };

    private final IHealthDataRecoverStateListener recover = new IHealthDataRecoverStateListener() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess() {
            events.append("recovered;");
        }

        @Override
        public void onFailed() {
            events.append("recover failed;");
        }

        @Override
        public void onNoDataNeedRecover() {
            events.append("nothing;");
        }
    };

    @Test
    public void backupToTheCloudThenRestoreIntoAnEmptiedStore() {
        // Two blood-pressure readings, with systolic 121 and 118, give the upload something to
        // pack; the first is the one checked after the restore.
        ProHealthDataManager.addProHealthBloodPressedItemData(2026, 12, 1, 8, 30, 121, 79);
        ProHealthDataManager.addProHealthBloodPressedItemData(2026, 12, 2, 9, 0, 118, 77);

        HealthDataUploadManager.getManager().upload(upload);
        Wait.until(() -> events.length() > 0);
        assertEquals("uploaded;", events.toString());
        String url = ProSpDataManager.getCurrentUserBean().dataUrl;
        // The data URL and the zip file under uploads/42/ tie the upload to the user id saved in
        // setUp.
        assertTrue(url, url.startsWith(server.url() + "uploads/42/"));
        assertTrue(new File(folder.getRoot(), "uploads/42/pro_health_data.zip").length() > 0);
        // The upload time is stored as year-month-day hours:minutes text, which the pattern
        // requires.
        assertTrue(((String) SPUtils.get(ProSpDataManager.UPLOAD_TIME, "")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // the same backup again: nothing to do
        events.setLength(0);
        HealthDataRecoverManager.getManager().recover(recover);
        Wait.until(() -> events.length() > 0);
        assertEquals("nothing;", events.toString());

        // another phone (no backup of its own) with an empty store gets the readings back
        SPUtils.put("HEALTH_DATA_ZIP_MD5", "");
        ProHealthDataManager.getDaoSession().getProHealthBloodPressedItemDao().deleteAll();
        events.setLength(0);
        HealthDataRecoverManager.getManager().recover(recover);
        Wait.until(() -> events.length() > 0);
        assertEquals("recovered;", events.toString());
        assertEquals(2, ProHealthDataManager.getProHealthBloodPresseItemdAllData().size());
        // The assertion expects readings back in the order they were added, so the first is the
        // 121/79 one.
        assertEquals(121, ProHealthDataManager.getProHealthBloodPresseItemdAllData().get(0).getSys_blood());
    }

    @Test
    public void failedUploadKeepsTheUserAndNoBackupMeansNothingToRestore() {
        // The server is stopped before any upload, so the upload below has nowhere to go.
        server.stop();
        HealthDataUploadManager.getManager().upload(upload);
        Wait.until(() -> events.length() > 0);
        assertEquals("upload failed;", events.toString());
        // A failed upload leaves the user's data URL and the upload time unset, instead of
        // recording a partial backup.
        assertEquals(null, ProSpDataManager.getCurrentUserBean().dataUrl);
        assertEquals("", SPUtils.get(ProSpDataManager.UPLOAD_TIME, ""));

        events.setLength(0);
        // With no backup ever made, recovery reports nothing rather than a failure.
        HealthDataRecoverManager.getManager().recover(recover);
        Wait.until(() -> events.length() > 0);
        assertEquals("nothing;", events.toString());
    }
}
