/*
 * Runs total copies of a task in parallel, one thread per index, waits on a latch for all of them
 * and returns true only if every index's task returned true. The countDown sits in a finally
 * block, so a task that throws still releases the wait instead of blocking start. With total 0,
 * start returns true without starting any thread.
 */
package com.vallelia.veryfitpro.data.backup.upload;

import java.util.concurrent.CountDownLatch;

class UploadDataTransformThread {

    private CountDownLatch countDownLatch;
    private boolean[] results;

    boolean start(int total, ITransformTask task) {
        countDownLatch = new CountDownLatch(total);
        results = new boolean[total];
        doTask(total, task);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // If interrupted, the wait ends early and the result is still checked. Slots not yet
            // written count as false.
            e.printStackTrace();
        }
        return checkResult();
    }

    private void doTask(int total, final ITransformTask task) {
        for (int i = 0; i < total; i++) {
            final int index = i;
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Each thread writes only its own slot. Writing before countDown makes
                            // the value visible once await returns; a task that throws counts as
                            // false.
                            try {
                                results[index] = task.doTask(index);
                            } finally {
                                countDownLatch.countDown();
                            }
                        }
                    }
            ).start();
        }
    }

    private boolean checkResult() {
        // start always assigns results before calling this, so this check guards only a direct
        // call made before any start.
        if(results == null) {
            return false;
        }
        for (boolean result : results) {
            if(!result) {
                return false;
            }
        }
        return true;
    }

    interface ITransformTask {
        boolean doTask(int index);
    }
}
