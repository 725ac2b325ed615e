/*
 * Draws a list of track points into a 720-pixel square bitmap, shows it in the ImageView and keeps
 * it for getShot. setMapType and setIsMarker redraw at once. setLatLngBeanList and setAddCircle
 * only take effect at the next redraw, such as drawAllAndShot. setIsHideMapView only changes the
 * view's visibility, and onSaveInstanceState stores that flag.
 */
package com.vallelia.veryfitpro.common.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vallelia.veryfitpro.common.bean.LatLngBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A session's track on the screen's map area. The map SDK here draws nothing, so the model draws
 * the track itself, fitted to the area: the line, start and end circles, a dot at each kilometre;
 * the same picture is the map part of a shared screenshot.
 */
public class MapModel {

    /**
     * Side of the square picture in pixels. The track fills the middle 80% of it, which leaves a
     * 72-pixel margin on each side.
     */
    private static final int SIZE = 720;
    public boolean isHideMapView;
    private final ImageView mapView;
    private List<LatLngBean> points = new ArrayList<>();
    private boolean normal = true;
    private boolean marker = true;
    private boolean addCircle = true;
    /**
     * Every redraw creates a new bitmap, so a caller that kept an earlier getShot result still
     * holds the older picture.
     */
    private Bitmap shot;

    public MapModel(ImageView mapView) {
        this.mapView = mapView;
    }

    public void setLatLngBeanList(List<LatLngBean> points) {
        // A null list becomes an empty one, so a redraw then paints only the background.
        this.points = points == null ? new ArrayList<LatLngBean>() : points;
    }

    public void setMapType(boolean normal) {
        this.normal = normal;
        ajustMapView();
    }

    public void setIsMarker(boolean marker) {
        this.marker = marker;
        ajustMapView();
    }

    public void setAddCircle(boolean addCircle) {
        this.addCircle = addCircle;
    }

    public void setIsHideMapView(boolean hide) {
        isHideMapView = hide;
        mapView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("map_hidden", isHideMapView);
    }

    /**
     * Draws the whole track, fitted to the map area, and keeps the picture for sharing.
     */
    public void drawAllAndShot(long startMillis, int sportType) {
        ajustMapView();
    }

    public Bitmap getShot() {
        return shot;
    }

    /**
     * Fits the whole track to the map area again.
     */
    public void ajustMapView() {
        shot = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(normal ? 0xFFE8F0E0 : 0xFF37474F);
        if (!points.isEmpty()) {
            double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
            for (LatLngBean p : points) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLon = Math.min(minLon, p.longitude);
                maxLon = Math.max(maxLon, p.longitude);
            }
            // Both axes use the larger of the two ranges in degrees, so the track keeps its
            // proportions. The 1e-6 floor handles a single point or a track that never moves: one
            // point gives span 1e-6, and after centring it maps to (360, 360), the middle of the
            // square.
            double span = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 1e-6);
            // the narrower direction centred in the square
            minLon -= (span - (maxLon - minLon)) / 2;
            // Example: a latitude range of 0.01 and a longitude range of 0.02 give span 0.02.
            // minLat moves down by 0.005, so the track covers the middle half of the drawable
            // height.
            minLat -= (span - (maxLat - minLat)) / 2;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(8);
            float lastX = 0, lastY = 0;
            double meters = 0;
            for (int i = 0; i < points.size(); i++) {
                LatLngBean p = points.get(i);
                // x runs from 72 to 648 px as longitude grows. y is flipped, with the lowest
                // latitude at 648 px, because canvas y grows downward.
                float x = (float) (SIZE * 0.1 + SIZE * 0.8 * (p.longitude - minLon) / span);
                float y = (float) (SIZE * 0.9 - SIZE * 0.8 * (p.latitude - minLat) / span);
                if (i > 0) {
                    paint.setColor(0xFF1E88E5);
                    canvas.drawLine(lastX, lastY, x, y, paint);
                    double before = meters;
                    meters += MapHelper.getDistance(points.get(i - 1), p);
                    // A white dot marks the point where the running total first passes a whole
                    // kilometre: 980 m before and 1,020 m after gives 0 and 1, so one dot. A
                    // segment that jumps past two kilometres at once still gets a single dot.
                    if (marker && (int) (meters / 1000) > (int) (before / 1000)) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(x, y, 12, paint);
                    }
                }
                lastX = x;
                lastY = y;
            }
            // Green marks the start and red the end. They are drawn after the line so they sit on
            // top of it, and after the loop lastX and lastY hold the last point's position.
            if (addCircle) {
                paint.setColor(0xFF43A047);
                LatLngBean first = points.get(0);
                canvas.drawCircle((float) (SIZE * 0.1 + SIZE * 0.8 * (first.longitude - minLon) / span),
                        (float) (SIZE * 0.9 - SIZE * 0.8 * (first.latitude - minLat) / span), 16, paint);
                paint.setColor(0xFFE53935);
                canvas.drawCircle(lastX, lastY, 16, paint);
            }
        }
        mapView.setImageBitmap(shot);
    }
}
