/*
 * Binds the fourteen views that CloudDialSetActivity uses to their layout ids, and clears them
 * again on unbind. bind runs once against the inflated layout before the activity reads these
 * fields. Each lookup pairs findRequiredView with castView on the same id, and the quoted field
 * name is only used in the error message. unbind must null exactly the fields bind set, so a view
 * added in one place must be added in the other.
 */
package com.vallelia.veryfitpro.module.device.dial;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class CloudDialSetActivity$$ViewBinder<T extends CloudDialSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, since each view is only needed until it
        // is cast and stored.
        View view;
        // findRequiredView fails with an error naming 'llContent' if the layout has no view with
        // this id, so a missing id shows up as soon as the screen binds instead of later as a null
        // field.
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        // castView checks the found view against the field's declared type, here LinearLayout, and
        // fails with the same description on a mismatch.
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.more_dial_progress, "field 'more_dial_progress'");
        target.more_dial_progress = finder.castView(view, R.id.more_dial_progress, "field 'more_dial_progress'");
        view = finder.findRequiredView(source, R.id.tv_default_dial, "field 'tvDefaultDial'");
        target.tvDefaultDial = finder.castView(view, R.id.tv_default_dial, "field 'tvDefaultDial'");
        view = finder.findRequiredView(source, R.id.default_rv, "field 'defaultRecyclerView'");
        target.defaultRecyclerView = finder.castView(view, R.id.default_rv, "field 'defaultRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_wallpaper_title, "field 'tvWallpaperTitle'");
        target.tvWallpaperTitle = finder.castView(view, R.id.tv_wallpaper_title, "field 'tvWallpaperTitle'");
        view = finder.findRequiredView(source, R.id.rl_wallpaper, "field 'rlWallpaper'");
        target.rlWallpaper = finder.castView(view, R.id.rl_wallpaper, "field 'rlWallpaper'");
        view = finder.findRequiredView(source, R.id.iv_wallpaper, "field 'ivWallpaper'");
        target.ivWallpaper = finder.castView(view, R.id.iv_wallpaper, "field 'ivWallpaper'");
        view = finder.findRequiredView(source, R.id.iv_wallpaper_selected, "field 'ivWallpaperSelected'");
        target.ivWallpaperSelected = finder.castView(view, R.id.iv_wallpaper_selected, "field 'ivWallpaperSelected'");
        view = finder.findRequiredView(source, R.id.tv_cloud_dial_title, "field 'tvCloudDialTitle'");
        target.tvCloudDialTitle = finder.castView(view, R.id.tv_cloud_dial_title, "field 'tvCloudDialTitle'");
        view = finder.findRequiredView(source, R.id.rl_cloud_dial, "field 'rlCloudDial'");
        target.rlCloudDial = finder.castView(view, R.id.rl_cloud_dial, "field 'rlCloudDial'");
        view = finder.findRequiredView(source, R.id.iv_cloud, "field 'ivCloud'");
        target.ivCloud = finder.castView(view, R.id.iv_cloud, "field 'ivCloud'");
        view = finder.findRequiredView(source, R.id.iv_cloud_selected, "field 'ivCloudSelected'");
        target.ivCloudSelected = finder.castView(view, R.id.iv_cloud_selected, "field 'ivCloudSelected'");
        view = finder.findRequiredView(source, R.id.iv_cloud_delete, "field 'ivCloudDelete'");
        target.ivCloudDelete = finder.castView(view, R.id.iv_cloud_delete, "field 'ivCloudDelete'");
        view = finder.findRequiredView(source, R.id.ll_cloud_delete, "field 'llCloudDelete'");
        target.llCloudDelete = finder.castView(view, R.id.ll_cloud_delete, "field 'llCloudDelete'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference here means the activity no longer points at its views once it
        // is torn down.
        target.llContent = null;
        target.more_dial_progress = null;
        target.tvDefaultDial = null;
        target.defaultRecyclerView = null;
        target.tvWallpaperTitle = null;
        target.rlWallpaper = null;
        target.ivWallpaper = null;
        target.ivWallpaperSelected = null;
        target.tvCloudDialTitle = null;
        target.rlCloudDial = null;
        target.ivCloud = null;
        target.ivCloudSelected = null;
        target.ivCloudDelete = null;
        target.llCloudDelete = null;
    }
}
