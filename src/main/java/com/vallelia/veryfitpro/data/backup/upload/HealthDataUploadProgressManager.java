/*
 * Reports upload progress as a percentage of all stored health records. init stores the listener,
 * zeroes the counters and sums record counts from twelve sources: eleven presenters plus the
 * weight data. oneChanged then advances by one record and tells the listener only when the integer
 * percent changes. State is static, so one init per run must happen before any oneChanged.
 */
package com.vallelia.veryfitpro.data.backup.upload;

import com.vallelia.veryfitpro.data.database.presenter.app.ProWeightDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthActivityDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportItemDataPresenter;

class HealthDataUploadProgressManager {

    private static IHealthDataUploadStateListener progressListener;
    /**
     * The sum of every source's record count for the current run, which getTotalSize exposes to
     * callers.
     */
    private static long totalSize;

    private static long currentSize;
    private static int lastProgress;

    static long getTotalSize() {
        return totalSize;
    }

    public static void init(IHealthDataUploadStateListener iHealthDataUploadListener) {
        HealthDataUploadProgressManager.progressListener = iHealthDataUploadListener;
        totalSize = 0;
        currentSize = 0;
        lastProgress = 0;
        // calcTotalSize adds to totalSize with +=, so the reset to 0 above must come first or the
        // previous run's count would accumulate.
        calcTotalSize();
    }

    static void oneChanged() {
        currentSize++;
        // With totalSize 250, the second record gives 200/250 = 0 and is not reported, and the
        // third gives 300/250 = 1, which is reported.
        int progress = (int) ((currentSize * 100) / totalSize);
        if(lastProgress != progress) {
            progressListener.onProgress(progress);
            lastProgress = progress;
        }
    }

    public static void finished() {
        // Only the listener is dropped, and the counters stay as they are until the next init.
        progressListener = null;
    }

    private static void calcTotalSize() {
        totalSize += ProHealthSportDataPresenter.getPresenter().getTotalSize();
        totalSize += ProHealthSportItemDataPresenter.getPresenter().getTotalSize();

        totalSize += ProHealthSleepDataPresenter.getPresenter().getTotalSize();
        totalSize += ProHealthSleepItemDataPresenter.getPresenter().getTotalSize();

        totalSize += ProHealthHeartRateDataPresenter.getPresenter().getTotalSize();
        totalSize += ProHealthHeartRateItemDataPresenter.getPresenter().getTotalSize();

        totalSize += ProHealthBloodPressedDataPresenter.getPresenter().getTotalSize();
        totalSize += ProHealthBloodPressedItemDataPresenter.getPresenter().getTotalSize();

        totalSize += ProHealthActivityDataPresenter.getPresenter().getTotalSize();

        totalSize += ProHealthGpsDataPresenter.getPresenter().getTotalSize();
        totalSize += ProHealthGpsItemDataPresenter.getPresenter().getTotalSize();

        totalSize += ProWeightDataPresenter.getTotalSize();
    }
}
