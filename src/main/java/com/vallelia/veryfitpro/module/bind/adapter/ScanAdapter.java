/*
 * Lists the devices found by a scan and marks the one in checkDevice. That row shows a check mark,
 * or a spinner while connecting is true. Adding and clearing only change the list, so the caller
 * must call notifyDataSetChanged afterwards. setConnecting refreshes the list itself.
 */
package com.vallelia.veryfitpro.module.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The watches a scan found: name and MAC; the chosen one is marked, with a spinner while it
 * connects.
 */
public class ScanAdapter extends BaseAdapter {

    /**
     * Matched against each row with equals, so null marks no row.
     */
    public BLEDevice checkDevice;
    private final Context context;
    /**
     * Keeps entries in the order they were added.
     */
    private final List<BLEDevice> entities = new ArrayList<>();
    private boolean connecting;

    public ScanAdapter(Context context) {
        this.context = context;
    }

    public List<BLEDevice> getEntities() {
        return entities;
    }

    public void setAdapterData(BLEDevice device) {
        // Appends with no duplicate check, so a device reported twice shows twice unless the
        // caller filters it.
        entities.add(device);
    }

    public void clear() {
        entities.clear();
    }

    /**
     * Refreshes at once, because the row layout depends on this flag.
     */
    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public BLEDevice getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_device, parent, false);
        }
        BLEDevice device = getItem(position);
        boolean checked = device.equals(checkDevice);
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(device.mDeviceName);
        ((TextView) convertView.findViewById(R.id.tv_device_mac)).setText(device.mDeviceAddress);
        // The check mark becomes INVISIBLE, not GONE, so rows keep the same layout whether marked
        // or not.
        convertView.findViewById(R.id.iv_device_check).setVisibility(checked && !connecting ? View.VISIBLE : View.INVISIBLE);
        // The chosen row shows either the check or the spinner, never both. When connecting is
        // true, the chosen row shows the spinner and its check is hidden.
        convertView.findViewById(R.id.pb_device_connecting).setVisibility(checked && connecting ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
