/*
 * Runs the old-data migration on a background thread and reflects its progress in a bar and a
 * percent label. On success or failure it replaces itself with the home screen, showing a toast
 * first on failure.
 */
package com.vallelia.veryfitpro.data.migration.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.data.migration.IMigrateStateListener;
import com.vallelia.veryfitpro.data.migration.OldDataManager;
import com.vallelia.veryfitpro.module.home.MainActivity;

/**
 * Moves the old app's data on this phone into the app, with its progress, then opens the home
 * screen.
 */
public class MigrateLocalDataActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_migrate_local_data;
    }

    @Override
    public void initData() {
        progressBar = findViewById(R.id.pb_migrate);
        progressText = findViewById(R.id.tv_migrate_progress);
        // Starting the migration on a new thread keeps the main thread free. Because the callbacks
        // may arrive on that worker thread, every view change below is posted with runOnUiThread.
        new Thread(() -> OldDataManager.startMigrateLocalData(new IMigrateStateListener() {
            @Override
            public void onProgress(int progress) {
                runOnUiThread(() -> {
                    progressBar.setProgress(progress);
                    // The progress value is shown as is with a percent sign, so 45 becomes "45%".
                    progressText.setText(progress + "%");
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(() -> startActivityAndSelfFinish(MainActivity.class));
            }

            @Override
            public void onFailed() {
                // Failure still ends on the home screen, after a toast, so the user is not left on
                // this screen.
                runOnUiThread(() -> {
                    showToast(R.string.migrate_failed);
                    startActivityAndSelfFinish(MainActivity.class);
                });
            }
        })).start();
    }
}
