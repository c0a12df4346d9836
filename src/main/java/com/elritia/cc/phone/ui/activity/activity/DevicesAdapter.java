/*
 * Builds list rows for discovered media devices: the first line shows each device's friendly name,
 * and the second line appears for the device whose name equals the one CommonUtils.INSTANCE holds.
 * Rows reuse convertView when one is passed.
 */
package com.elritia.cc.phone.ui.activity.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.util.CommonUtils;
import com.nesp.android.cling.entity.ClingDevice;

import org.fourthline.cling.model.meta.Device;

public class DevicesAdapter extends ArrayAdapter<ClingDevice> {

    private LayoutInflater mInflater;

    public DevicesAdapter(Context context) {
        // The resource id 0 is never used, because getView is overridden and inflates its own row
        // layout.
        super(context, 0);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.devices_new_items, null);
        }
        ClingDevice mDevice = getItem(position);
        // A null entry, or a wrapper without a Device, leaves the row's views as they were, so a
        // recycled row keeps its earlier text.
        if (null != mDevice && null != mDevice.getDevice()) {
            Device device = mDevice.getDevice();

            TextView text1 = (TextView) itemView.findViewById(R.id.listview_item_line_one);
            text1.setText(device.getDetails().getFriendlyName());
            TextView text2 = (TextView) itemView.findViewById(R.id.listview_item_line_two);
            // Mark the row of the currently selected device
            if (CommonUtils.INSTANCE.getDevice() != null){
                // Matching is by friendly name, so every device sharing that name is marked.
                if (CommonUtils.INSTANCE.getDevice().equals(device.getDetails().getFriendlyName())) {
                    text2.setVisibility(View.VISIBLE);
                } else {
                    text2.setVisibility(View.GONE);
                }
            }
        }

        return itemView;
    }

}
