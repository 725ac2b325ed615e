/*
 * When started as a service, schedules one periodic job under JOB_ID unless it is already pending;
 * each run of that job starts LocalService, as a foreground service on Android O and later, and
 * finishes at once.
 */
package com.vallelia.veryfitpro.common.keeplive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * Schedules a periodic job that starts LocalService again should the system have stopped it.
 */
public class JobHandlerService extends JobService {

    static final int JOB_ID = 10;
    /** 15 minutes, the shortest period the system allows. */
    static final long PERIOD = 15 * 60 * 1000L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // The pending check keeps repeated starts from replacing the job and restarting its
        // period.
        if (scheduler != null && scheduler.getPendingJob(JOB_ID) == null) {
            // Not persisted, so the job is gone after a reboot until this service is started
            // again.
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(this, JobHandlerService.class))
                    .setPeriodic(PERIOD).setPersisted(false).build());
        }
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, LocalService.class));
        } else {
            startService(new Intent(this, LocalService.class));
        }
        // False: the work is done within this call, so no jobFinished is needed; the period still
        // repeats.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
