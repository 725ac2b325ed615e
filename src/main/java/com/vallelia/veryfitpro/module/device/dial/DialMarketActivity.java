/*
 * Lists the cloud watch faces offered by the server in a grid, and marks the one the watch is
 * using. The intent supplies the cloud face name on the watch and the kind of face chosen.
 * isCurrent uses both to mark a face, both in the grid and in the DialBean sent to the detail
 * screen. A tap opens DialDetailActivity for a result, and a result code of 200 is passed back to
 * this screen's own caller.
 */
package com.vallelia.veryfitpro.module.device.dial;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.adapter.LuAdapter;
import com.vallelia.veryfitpro.common.adapter.ViewHolder;
import com.vallelia.veryfitpro.common.bean.DialBean;
import com.vallelia.veryfitpro.common.bean.DialCloudBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud watch faces the server offers, the one on the watch marked when it is the current
 * face; a face opens its detail screen, and one applied there is handed back to the overview.
 */
public class DialMarketActivity extends BaseActivity {

    private static final int REQUEST_DETAIL = 1;
    /**
     * Starts empty and is filled once the server answers; the adapter reads this same list.
     */
    private final List<DialCloudBean> dials = new ArrayList<>();
    private String cloudName;
    private int choiceType;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dial_market;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.cloud_dial);
        cloudName = getIntent().getStringExtra("cloud_name");
        // The default DEFAULT_DIAL means no face is marked as current.
        choiceType = getIntent().getIntExtra("choice_type", CloudDialSetActivity.DEFAULT_DIAL);
        GridView grid = findViewById(R.id.gv_dial_market);
        LuAdapter<DialCloudBean> adapter = new LuAdapter<DialCloudBean>(this, dials, R.layout.item_dial_market) {
            @Override
            public void convert(ViewHolder holder, DialCloudBean dial) {
                holder.setString(R.id.tv_dial_name, dial.getName());
                GlideHelper.load(mActivity, dial.getImage(), R.drawable.dial_139_2, (ImageView) holder.getView(R.id.ivBiaoPan));
                holder.getView(R.id.ivSelected).setVisibility(isCurrent(dial) ? ImageView.VISIBLE : ImageView.GONE);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            DialCloudBean dial = dials.get(position);
            // Builds what the detail screen receives. pos_number is 1-based, so the first grid
            // cell sends "1".
            DialBean bean = new DialBean(dial.getImageName(), 0);
            bean.setType(CloudDialSetActivity.CLOUD_DIAL);
            bean.setId(dial.getId());
            bean.isSelected = isCurrent(dial);
            startActivityForResult(new Intent(this, DialDetailActivity.class).putExtra(INTENT_DATA, bean)
                    .putExtra("cloud_name", cloudName).putExtra("pos_number", String.valueOf(position + 1)), REQUEST_DETAIL);
        });
        HttpClient.getInstance().getDialList(new IHttpCallback<List<DialCloudBean>>() {
            @Override
            public void onSuccess(List<DialCloudBean> list) {
                // Appended rather than replaced; the request is made once, in initData.
                dials.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFaild(HttpException e) {
                showToast(R.string.no_network_tips);
            }
        });
    }

    private boolean isCurrent(DialCloudBean dial) {
        // A face is current only when the chosen kind is a cloud face and its zip name with iwf in
        // place of zip equals cloudName; face01.zip matches face01.iwf.
        return choiceType == CloudDialSetActivity.CLOUD_DIAL && dial.getZip() != null
                && dial.getZip().getOriginalFileName().replace("zip", "iwf").equals(cloudName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 from the detail screen is passed up with the same data, and this screen closes; any
        // other result keeps it open.
        if (resultCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}
