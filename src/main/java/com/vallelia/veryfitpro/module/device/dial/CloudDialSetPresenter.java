/*
 * Backs the dial settings view: it builds the built-in dial list from bundled images and listens
 * for watch-plate events while a view is attached. Attaching registers one callback and asks the
 * watch for its plate file list, and detaching unregisters that same callback. When the file list
 * arrives, the first ".iwf" name is kept in cloudPhotoName and looked up on the server without its
 * extension, and the server's answer goes to the view. Set, current-plate and delete results from
 * the watch are passed to the view only while it is attached.
 */
package com.vallelia.veryfitpro.module.device.dial;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.DialBean;
import com.vallelia.veryfitpro.common.bean.DialCloudBean;
import com.vallelia.veryfitpro.common.ble.IOperateCallBackWrapper;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.util.ArrayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CloudDialSetPresenter extends BasePresenter<ICloudDialView> {

    private int[] resImgs = null;
    private String cloudPhotoName = "";
    File dir;

    public List<DialBean> getDefaultDialImgs() {
        resImgs = ArrayUtils.getDialImages();
        // The capacity of 5 is only a starting size, and the list grows to however many images
        // getDialImages returns. Names are 1-based, so index 0 becomes "time_plate1".
        List<DialBean> defaultDialImgs = new ArrayList<>(5);
        for (int i = 0; i < resImgs.length; i++) {
            defaultDialImgs.add(new DialBean("time_plate" + (i + 1), resImgs[i]));
        }
        return defaultDialImgs;
    }


    @Override
    public void attachView(ICloudDialView iCloudDialView) {
        super.attachView(iCloudDialView);
        // dir stays null when no basic info is stored.
        if (LocalDataManager.getBasicInfo() != null) {
            dir = new File(DialHelper.getIdDialPath());
        }
        // Registering also requests the plate list, so onGetPlateFileInfo follows each attach.
        registerBlueRegister(true);
    }

    @Override
    public void detachView() {
        super.detachView();
        registerBlueRegister(false);
    }

    /**
     * 注册/反注册表盘回调
     */
    public void registerBlueRegister(boolean isRegister) {
        if (isRegister) {
            BLEManager.registerWatchOperateCallBack(setPlateCallBackWrapper);
            BLEManager.getWatchPlateList();
        } else {
            BLEManager.unregisterWatchOperateCallBack(setPlateCallBackWrapper);
        }
    }

    public String getCloudPhotoName() {
        return cloudPhotoName;
    }

    public void setCloudPhotoName(String cloudPhotoName) {
        this.cloudPhotoName = cloudPhotoName;
    }

    /**
     * 获取当前表盘
     */
    public void getCurrentWatchPlate() {
        BLEManager.getCurrentWatchPlate();
    }

    /**
     * 通过表盘名字或者id 获取表盘详情
     */
    public void getDialDetailByName(@Nullable String dialName) {
        // Passes 0 as the id and the name as the lookup key.
        HttpClient.getInstance().getDialByIdOrName(0, dialName, new IHttpCallback<DialCloudBean>() {
            @Override
            public void onSuccess(DialCloudBean dialCloudBean) {
                // The response can arrive after the view has detached, so the view is checked
                // before each call.
                if (isAttachView())
                    getView().getCloudDialDetailFromServer(dialCloudBean);
                LogUtil.dAndSave("根据表盘名字获取的表盘详细信息是：" + dialCloudBean.toString(), LogPath.SERVER_PATH);
            }

            @Override
            public void onFaild(HttpException e) {
                e.printStackTrace();
                // On failure the view still gets a call, with null, so it can leave its waiting
                // state.
                if (isAttachView())
                    getView().getCloudDialDetailFromServer(null);
            }
        });
    }

    /**
     * A single instance is kept in a field so that unregistering removes exactly the callback that
     * was registered.
     */
    WatchPlateCallBack.IOperateCallBack setPlateCallBackWrapper = new IOperateCallBackWrapper() {
        @Override
        public void onGetPlateFileInfo(WatchPlateFileInfo watchPlateFileInfo) {
            // The first name with ".iwf" is the cloud dial; with none, the field is cleared.
            if (watchPlateFileInfo != null && watchPlateFileInfo.fileNameList != null && watchPlateFileInfo.fileNameList.size() != 0) {
                for (String item :
                        watchPlateFileInfo.fileNameList) {
                    if (item.contains(".iwf")) {
                        cloudPhotoName = item;
                        break;
                    } else {
                        cloudPhotoName = "";
                    }
                }
            } else {
                cloudPhotoName = "";
            }

            if (!"".equals(cloudPhotoName)) {
                // Every ".iwf" in the name is removed before the lookup, so "face_3.iwf" is looked
                // up as "face_3".
                getDialDetailByName(cloudPhotoName.replace(".iwf", ""));
            } else {
                // With no cloud dial on the watch the server is not asked, and the view gets null
                // through the watch path instead.
                if (isAttachView())
                    getView().getCloudDialDetailFromWatch(null);
            }
        }

        @Override
        public void onSetPlate(boolean success) {
            // The wrapper's own handling runs first, then the view is told.
            super.onSetPlate(success);
            if (isAttachView())
                getView().setDialResult(success);
        }

        @Override
        public void onGetCurrentPlate(String plateName) {
            super.onGetCurrentPlate(plateName);
            if (isAttachView())
                getView().getCurrentDeviceDial(plateName);
        }

        @Override
        public void onDeletePlate(boolean success) {
            super.onDeletePlate(success);
            if (isAttachView())
                getView().deleteDial(success);
        }
    };

}
