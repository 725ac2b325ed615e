/*
 * Fills the rows of a blood-pressure analysis list, each showing a date, an optional time and a
 * reading. setData replaces the rows and sets the view type, which decides whether times appear.
 * getView reuses row views through a ViewHolder kept in the view's tag.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.adapter.LuAdapter;
import com.vallelia.veryfitpro.common.bean.BloodDataBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class BloodAnalysisAdapter extends LuAdapter<BloodDataBean> {

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * HH:mm gives 24-hour times (14:05), and hh:mm gives 12-hour ones (02:05) with no AM/PM
     * marker.
     */
    public static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("hh:mm");
    /**
     * Null until setData is called, so times stay hidden before then.
     */
    private BloodpressureTrendAnalysisActivity.Type type;

    public BloodAnalysisAdapter(Context context, List<BloodDataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView date_tv;
        TextView time_tv;
        TextView blood_tv;

        // A new row is inflated only when no recycled view is passed in. Its views are cached in a
        // ViewHolder tag, so later reuse skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_blooddata_analysis, null);
            date_tv = convertView.findViewById(R.id.date_tv);
            time_tv = convertView.findViewById(R.id.time_tv);
            blood_tv = convertView.findViewById(R.id.blood_tv);
            convertView.setTag(new ViewHolder(date_tv, time_tv, blood_tv));
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            date_tv = viewHolder.date_tv;
            time_tv = viewHolder.time_tv;
            blood_tv = viewHolder.blood_tv;
        }

        date_tv.setText(simpleDateFormat.format(datas.get(position).time));
        // The time line is shown only for the DAY type and is set to GONE otherwise, so a recycled
        // row never keeps a stale time.
        if (type == BloodpressureTrendAnalysisActivity.Type.DAY) {
            if (TimeUtil.is24Hour()) {
                time_tv.setText(simpleDateFormat2.format(datas.get(position).time));
            } else {
                time_tv.setText(simpleDateFormat3.format(datas.get(position).time));
            }
            time_tv.setVisibility(View.VISIBLE);
        } else {
            time_tv.setVisibility(View.GONE);
        }

        // The larger value is always printed first: systolic 80 with diastolic 120 shows 120/80.
        // When the values are equal the diastolic is printed first, which reads the same.
        if(datas.get(position).systolic > datas.get(position).diastolic){
            blood_tv.setText(datas.get(position).systolic + "/" + datas.get(position).diastolic);
        }else{
            blood_tv.setText(datas.get(position).diastolic + "/" + datas.get(position).systolic);
        }


        return convertView;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the given list, so later
     * changes to items don't affect the rows. Null simply empties the list.
     */
    public void setData(List<BloodDataBean> items, BloodpressureTrendAnalysisActivity.Type type) {
        this.type = type;
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView date_tv;
        TextView time_tv;
        TextView blood_tv;
        public ViewHolder(TextView date_tv, TextView time_tv, TextView blood_tv) {
            this.date_tv = date_tv;
            this.time_tv = time_tv;
            this.blood_tv = blood_tv;
        }

    }

}
