/*
 * Connects each view field of a SportSwimDetailActivity to the view with the matching resource id,
 * and clears those fields again. bind looks up each id with ButterKnife's findRequiredView and
 * then casts the result to the field's type with castView. The quoted field name only labels a
 * lookup or cast failure. The fields must be bound before the activity uses them, because
 * initViews configures recyclewView directly.
 */
package com.vallelia.veryfitpro.module.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class SportSwimDetailActivity$$ViewBinder<T extends SportSwimDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, because each result is consumed by the cast
    // on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ViewGroup) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = (TextView) finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_swim_gesture, "field 'tvSwimGesture'");
    target.tvSwimGesture = (TextView) finder.castView(view, R.id.tv_swim_gesture, "field 'tvSwimGesture'");
    view = finder.findRequiredView(source, R.id.tv_swim_count, "field 'tvSwimCount'");
    target.tvSwimCount = (TextView) finder.castView(view, R.id.tv_swim_count, "field 'tvSwimCount'");
    view = finder.findRequiredView(source, R.id.tv_swim_pool, "field 'tvSwimPool'");
    target.tvSwimPool = (TextView) finder.castView(view, R.id.tv_swim_pool, "field 'tvSwimPool'");
    view = finder.findRequiredView(source, R.id.tv_cal, "field 'tvCal'");
    target.tvCal = (TextView) finder.castView(view, R.id.tv_cal, "field 'tvCal'");
    view = finder.findRequiredView(source, R.id.tv_avg_swolf, "field 'tvAvgSwolf'");
    target.tvAvgSwolf = (TextView) finder.castView(view, R.id.tv_avg_swolf, "field 'tvAvgSwolf'");
    view = finder.findRequiredView(source, R.id.tv_distance_unit, "field 'tv_distance_unit'");
    target.tv_distance_unit = (TextView) finder.castView(view, R.id.tv_distance_unit, "field 'tv_distance_unit'");
    // This is the only field cast to RecyclerView rather than a TextView or ViewGroup, so the
    // layout's view with this id must be a RecyclerView or the cast fails.
    view = finder.findRequiredView(source, R.id.recyclewView, "field 'recyclewView'");
    target.recyclewView = (RecyclerView) finder.castView(view, R.id.recyclewView, "field 'recyclewView'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same eleven fields that bind assigned, so the activity keeps no view
    // references after it is unbound.
    target.scrollView = null;
    target.tvDistance = null;
    target.tvDuration = null;
    target.tvType = null;
    target.tvSwimGesture = null;
    target.tvSwimCount = null;
    target.tvSwimPool = null;
    target.tvCal = null;
    target.tvAvgSwolf = null;
    target.tv_distance_unit = null;
    target.recyclewView = null;
  }
}
