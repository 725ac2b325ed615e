package com.vallelia.veryfitpro.base;

import android.view.View;
import android.widget.ImageView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.map.MapModel;

/**
 * A screen with a map area (R.id.map_view) that shows a session's track through its map model.
 */
public abstract class BaseMapActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected MapModel mapModel;
    protected View mapView;

    @Override
    public void initViews() {
        super.initViews();
        mapView = findViewById(R.id.map_view);
        mapModel = new MapModel((ImageView) mapView);
    }
}
