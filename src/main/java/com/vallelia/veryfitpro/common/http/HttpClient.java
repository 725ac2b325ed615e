/*
 * Runs the app's server calls and file downloads on a thread pool and hands every result back
 * through a main-looper Handler. API calls build a URL from the stored base URL, a path and a
 * query map, exchange raw bytes over HttpURLConnection, and pass the reply body to
 * IHttpCallbackWrapper, except the firmware step records, which parse a ResultBean here. Downloads
 * stream to a file and report percentages through a small Progress interface. A non-2xx status or
 * I/O error becomes an IOException that async turns into a failure callback on the main thread.
 */
package com.vallelia.veryfitpro.common.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.http.IHttpDownloadCallback;
import com.id.app.comm.lib.http.IHttpProgressCallback;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.AgpsInfoBean;
import com.vallelia.veryfitpro.common.bean.DialCloudBean;
import com.vallelia.veryfitpro.common.bean.ResultBean;
import com.vallelia.veryfitpro.common.bean.UpgradeBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server, over HTTP. Its base URL is the setting SPUtils "server_base_url" (default: the
 * string resource server_base_url). Replies are {"code":1,"data":...}; callbacks come on the main
 * thread.
 */
public class HttpClient {

    public static final String BASE_URL_KEY = "server_base_url";

    private static final HttpClient INSTANCE = new HttpClient();
    /**
     * Cached pool: idle threads are reused and a new one is made when all are busy, so concurrent
     * requests do not queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Callbacks are posted here so listeners run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Read on every request, so a changed setting takes effect on the next call; a trailing slash
     * is added when missing so a path such as agps/info is joined as a new segment rather than
     * running into the last one.
     */
    public String getBaseUrl() {
        String url = (String) SPUtils.get(BASE_URL_KEY, IdoApp.getString(R.string.server_base_url));
        return url.endsWith("/") ? url : url + "/";
    }

    // ---- requests ----

    private interface Work {
        void run() throws IOException;
    }

    /**
     * Runs work on the pool; an IOException it throws becomes one onFaild posted to the main
     * thread, with String.valueOf turning a null message into "null". Success delivery is left to
     * the work itself, and a null callback drops the failure.
     */
    private void async(final Work work, final IHttpCallback<?> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (final IOException e) {
                    if (callback != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFaild(new HttpException(String.valueOf(e.getMessage())));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posted so onSuccess runs on the main thread though the body was read on a pool thread.
     */
    private void deliver(final String body, final IHttpCallback<String> callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(body);
            }
        });
    }

    /**
     * The reply body of an API call; HTTP errors are IOExceptions.
     */
    private static String exchange(String url, String method, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each time out after 20 seconds, surfacing as an IOException.
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(method);
        // Any non-null body, even an empty array, makes the request send a body typed
        // application/octet-stream; updateOTANumber passes an empty array to POST with no content.
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        try {
            // Integer division groups statuses: 200 and 204 give 2 and pass, while 301 gives 3 and
            // 404 gives 4 and throw with the status and URL.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The whole body is buffered in memory and decoded as UTF-8.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on success and on throw, releasing the connection either way.
            conn.disconnect();
        }
    }

    /**
     * Each query pair is encoded by Uri.Builder; a null map adds nothing.
     */
    private String api(String path, Map<String, String> query) {
        Uri.Builder builder = Uri.parse(getBaseUrl() + path).buildUpon();
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * GET or POST an API path; the reply's data goes to callback (IHttpCallbackWrapper).
     */
    public <T> void call(final String method, final String path, final Map<String, String> query, final byte[] body,
                         IHttpCallback<T> callback) {
        // The wrapper is handed the raw reply string on success and the failure on error; callback
        // is reached only through it.
        final IHttpCallbackWrapper<T> wrapper = new IHttpCallbackWrapper<>(callback);
        async(new Work() {
            @Override
            public void run() throws IOException {
                deliver(exchange(api(path, query), method, body), wrapper);
            }
        }, wrapper);
    }

    private static Map<String, String> query(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads keyValues as key, value pairs; a pair with a null value is left out and an odd
        // trailing key is ignored, so ("id","5","name",null) gives {id=5}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    // ---- the server's calls ----

    public void checkAgpsFile(IHttpCallback<AgpsInfoBean> callback) {
        call("GET", "agps/info", null, null, callback);
    }

    /**
     * The newest firmware for the device id; null when the server has none.
     */
    public void getLatestByFirmwareId(int deviceId, IHttpCallback<UpgradeBean> callback) {
        call("GET", "firmware/latest", query("deviceId", String.valueOf(deviceId)), null, callback);
    }

    /**
     * The watch faces the server offers.
     */
    public void getDialList(IHttpCallback<java.util.List<DialCloudBean>> callback) {
        call("GET", "dial/list", null, null, callback);
    }

    /**
     * A watch face by its id, or by its image name; null when the server has none.
     */
    public void getDialByIdOrName(int id, String name, IHttpCallback<DialCloudBean> callback) {
        // The id is always sent, while a null name is dropped, so a lookup by id alone sends only
        // id.
        call("GET", "dial/detail", query("id", String.valueOf(id), "name", name), null, callback);
    }

    /**
     * Records a step of a firmware update (apiPath "firmware/recordStep1" to "…Step4"); the whole
     * reply goes to callback (code 1 allowed, 80010 over the daily limit).
     */
    public void updateOTANumber(BasicInfo basicInfo, BLEDevice device, final String apiPath, final IHttpCallback<ResultBean> callback) {
        // A missing basicInfo sends deviceId and version as "0"; a missing device leaves mac out
        // entirely through query's null rule.
        final Map<String, String> q = query("deviceId", basicInfo == null ? "0" : String.valueOf(basicInfo.deivceId),
                "version", basicInfo == null ? "0" : String.valueOf(basicInfo.firmwareVersion),
                "mac", device == null ? null : device.mDeviceAddress);
        async(new Work() {
            @Override
            public void run() throws IOException {
                // The JSON is parsed on the pool thread, and the request is made even when
                // callback is null.
                final ResultBean bean = GsonUtil.fromJson(exchange(api(apiPath, q), "POST", new byte[0]), ResultBean.class);
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bean);
                        }
                    });
                }
            }
        }, callback);
    }

    /**
     * Stores the backup zip of the user on the server; the data is the URL to fetch it back.
     */
    public void uploadDb(final String zipPath, String userId, IHttpCallback<String> callback) {
        // The whole zip is read into memory on the caller's thread before the request starts.
        final byte[] body;
        try (InputStream in = new FileInputStream(zipPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        } catch (IOException e) {
            // A read failure is reported synchronously on the calling thread, not posted, and no
            // request is made.
            callback.onFaild(new HttpException(e.getMessage()));
            return;
        }
        // The server gets the file's base name, not its path; a null userId is left out.
        call("POST", "backup/upload", query("userId", userId, "name", new File(zipPath).getName()), body, callback);
    }

    // ---- downloads ----

    private interface Progress {
        void length(long length);

        void progress(int percent);
    }

    /**
     * Shared by all downloads: streams url into file, calling progress.length once before reading
     * and progress.progress for each new percentage below 100, then 100 once the stream ends and
     * the file is closed.
     */
    private static File fetch(String url, File file, Progress progress) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            // This is -1 when the server sends no length, and it is passed on as is.
            long length = conn.getContentLengthLong();
            progress.length(length);
            // Missing parent directories are created; an existing file is overwritten by
            // FileOutputStream.
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With a length of 20000, a first read of 8192 bytes gives 40; with no known
                    // length every read gives 0, which is reported once.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    // Holding back 100 until the loop ends keeps it for a fully written file;
                    // repeats of the same percent are reported once.
                    if (percent != last && percent < 100) {
                        progress.progress(percent);
                        last = percent;
                    }
                }
            }
            // Sent after try-with-resources has closed the streams, so 100 means the file on disk
            // is complete.
            progress.progress(100);
            return file;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Downloads url to dir/fileName; onSuccess gets the file's path.
     */
    public void down(final String url, final String dir, final String fileName, final IHttpCallback<String> callback) {
        // Progress is ignored; only the final path or a failure reaches callback.
        async(new Work() {
            @Override
            public void run() throws IOException {
                File file = fetch(url, new File(dir, fileName), new Progress() {
                    @Override
                    public void length(long length) {
                    }

                    @Override
                    public void progress(int percent) {
                    }
                });
                deliver(file.getAbsolutePath(), callback);
            }
        }, callback);
    }

    /**
     * As down, with progress; the file's length is kept as text under SPUtils.OTA_FILE_SIZE.
     */
    public void down2(final String url, final String dir, final String fileName, final IHttpDownloadCallback<String> callback) {
        async(new Work() {
            @Override
            public void run() throws IOException {
                File file = fetch(url, new File(dir, fileName), new Progress() {
                    @Override
                    public void length(long length) {
                    }

                    @Override
                    public void progress(final int percent) {
                        // Each new percent is posted separately, and the Handler runs them in
                        // order.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(percent);
                            }
                        });
                    }
                });
                // Stored after the download completes and before onSuccess is posted, so the
                // callback can already read it.
                SPUtils.put(SPUtils.OTA_FILE_SIZE, String.valueOf(file.length()));
                deliver(file.getAbsolutePath(), callback);
            }
        }, callback);
    }

    /**
     * Downloads url to path, reporting its size and progress; 100 means the file is complete.
     */
    public void downFile(final String url, final String path, final IHttpProgressCallback callback) {
        // Not through async, because failures go to onError on this callback type; there is no
        // separate success call, and onProgress(100) marks completion.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, new File(path), new Progress() {
                        @Override
                        public void length(final long length) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDownloadFileSize(length);
                                }
                            });
                        }

                        @Override
                        public void progress(final int percent) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(percent);
                                }
                            });
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new HttpException(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        });
    }
}
