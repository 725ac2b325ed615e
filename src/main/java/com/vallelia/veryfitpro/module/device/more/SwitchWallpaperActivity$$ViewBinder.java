/*
 * Binds five views of the wallpaper screen to fields of the activity and routes clicks to its
 * onClick. bind looks up each view by id and casts it to the field's type. It then attaches a
 * click listener to the add-wallpaper area and to the progress button. unbind clears the same five
 * fields.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.coorchice.library.SuperTextView;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.WallPaperProgressView;

/**
 * ButterKnife calls bind when the activity sets up its layout and unbind when it is torn down, so
 * the fields are non-null only between the two calls.
 */
public class SwitchWallpaperActivity$$ViewBinder<T extends SwitchWallpaperActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if the layout lacks the id, so a missing view shows
        // up early and not as a later null.
        target.mRl_add_wallpaper = finder.castView((View) finder.findRequiredView(source, R.id.rl_add_wallpaper, "field 'mRl_add_wallpaper'"), R.id.rl_add_wallpaper, "field 'mRl_add_wallpaper'");
        target.ivWristWatch = finder.castView((View) finder.findRequiredView(source, R.id.iv_wrist_watch, "field 'ivWristWatch'"), R.id.iv_wrist_watch, "field 'ivWristWatch'");
        target.show_wallpaper = finder.castView((View) finder.findRequiredView(source, R.id.iv_show_wallpaper, "field 'show_wallpaper'"), R.id.iv_show_wallpaper, "field 'show_wallpaper'");
        target.mDialProgressView = finder.castView((View) finder.findRequiredView(source, R.id.wall_dialProgressView, "field 'mDialProgressView'"), R.id.wall_dialProgressView, "field 'mDialProgressView'");
        target.mSuperTextView = finder.castView((View) finder.findRequiredView(source, R.id.stvProgress, "field 'mSuperTextView'"), R.id.stvProgress, "field 'mSuperTextView'");
        // both start a step of the wallpaper: choosing the picture, sending it
        for (View view : new View[]{target.mRl_add_wallpaper, target.mSuperTextView}) {
            // DebouncingOnClickListener drops further taps that arrive while a click is still
            // being dispatched, so rapid double taps reach onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled; the click listeners stay on the views themselves.
        target.mRl_add_wallpaper = null;
        target.ivWristWatch = null;
        target.show_wallpaper = null;
        target.mDialProgressView = null;
        target.mSuperTextView = null;
    }
}
