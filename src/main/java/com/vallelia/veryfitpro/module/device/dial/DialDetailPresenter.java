/*
 * Loads one watch face's details from the server and installs a cloud face on the watch. setDial
 * downloads the face's zip into the bound watch's dial folder and keeps its File. install then
 * extracts the .iwf entry next to it and starts a BLE file transfer whose listener reports
 * progress, success or failure. The view gets answers only while it is attached. plateCallBack is
 * registered in attachView and unregistered in detachView, so that the watch's answer to applying
 * a face reaches the view.
 */
package com.vallelia.veryfitpro.module.device.dial;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.DialCloudBean;
import com.vallelia.veryfitpro.common.ble.IOperateCallBackWrapper;
import com.vallelia.veryfitpro.common.http.HttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A watch face's details from the server, its download, and its install on the watch: the zip is
 * downloaded, its .iwf file taken out and sent to the watch.
 */
public class DialDetailPresenter extends BasePresenter<IDialDetailView> {

    private File file;

    /**
     * Forwards the watch's answer only while a view is attached.
     */
    private final IOperateCallBackWrapper plateCallBack = new IOperateCallBackWrapper() {
        @Override
        public void onSetPlate(boolean success) {
            if (isAttachView()) {
                getView().setDialResult(success);
            }
        }
    };

    @Override
    public void attachView(IDialDetailView view) {
        super.attachView(view);
        BLEManager.registerWatchOperateCallBack(plateCallBack);
    }

    @Override
    public void detachView() {
        BLEManager.unregisterWatchOperateCallBack(plateCallBack);
        super.detachView();
    }

    public void getDialDetailById(int id) {
        HttpClient.getInstance().getDialByIdOrName(id, null, new IHttpCallback<DialCloudBean>() {
            @Override
            public void onSuccess(DialCloudBean bean) {
                if (isAttachView()) {
                    getView().getCloudDialDetailFromServer(bean);
                }
            }

            @Override
            public void onFaild(HttpException e) {
                if (isAttachView()) {
                    getView().getCloudDialDetailFromServer(null);
                }
            }
        });
    }

    public void setDial(DialCloudBean bean) {
        // A null bean or a bean without a zip is reported as a download failure at once, with no
        // request made.
        if (bean == null || bean.getZip() == null) {
            fail();
            return;
        }
        File dir = new File(DialHelper.getIdDialPath());
        dir.mkdirs();
        // Kept in a field so that install can open the zip and clearFile can delete it later.
        file = new File(dir, bean.getZip().getOriginalFileName());
        HttpClient.getInstance().down(bean.getZip().getUrl(), dir.getPath(), file.getName(), new IHttpCallback<String>() {
            @Override
            public void onSuccess(String path) {
                if (isAttachView()) {
                    getView().downLoadSuccess();
                    // 10 marks the download as done; the transfer fills the range above that.
                    getView().setDialProgress(10);
                }
                // Runs even when no view is attached. The name face01.zip becomes face01.iwf,
                // which is used both for the extracted file and as the name sent to the watch.
                install(bean.getZip().getOriginalFileName().replace("zip", "iwf"));
            }

            @Override
            public void onFaild(HttpException e) {
                fail();
            }
        });
    }

    /**
     * Takes the face file out of the zip and sends it to the watch under its name.
     */
    private void install(String name) {
        File face = new File(file.getParent(), name);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            // Every entry ending in .iwf is copied to the same target, so if there are several,
            // the last one is kept.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith(".iwf")) {
                    copy(zip, face);
                }
            }
        } catch (IOException e) {
            fail();
            return;
        }
        FileTransferConfig config = new FileTransferConfig();
        config.filePath = face.getPath();
        config.firmwareSpecName = name;
        config.iFileTransferListener = new IFileTransferListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                if (isAttachView()) {
                    // Maps the transfer's 0 to 100 onto 10 to 100: 0 gives 10, 50 gives 55 and 100
                    // gives 100.
                    getView().setDialProgress(10 + progress * 9 / 10);
                }
            }

            @Override
            public void onSuccess() {
                // The extracted file is deleted on success and on failure, while the zip stays
                // until clearFile.
                face.delete();
                if (isAttachView()) {
                    getView().setSuccess(face.getPath());
                }
            }

            @Override
            public void onFailed(String reason) {
                face.delete();
                fail();
            }
        };
        BLEManager.startTranCommonFile(config);
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // On a ZipInputStream, read returns -1 at the end of the current entry, so only that
            // entry is copied.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void fail() {
        if (isAttachView()) {
            getView().setFail(R.string.cloud_dial_download_fail);
        }
    }

    /**
     * Deletes the downloaded zip.
     */
    public void clearFile() {
        if (file != null) {
            file.delete();
        }
    }
}
