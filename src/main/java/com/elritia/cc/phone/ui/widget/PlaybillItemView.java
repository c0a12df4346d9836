/*
 * A form row for one programme entry, inflated from a layout with a title, four text fields (name,
 * type, performer, department) and a delete icon. It exposes getters, setters and enable toggles
 * for each field. The owner assigns a position with setItemPosition, which labels the title and is
 * the value passed to CheckItemListener when the delete icon is tapped. Only the two-argument code
 * constructor stores a listener and context; the XML constructors leave both null, so taps there
 * do nothing.
 */
package com.elritia.cc.phone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.util.NumberUtils;

public class PlaybillItemView extends RelativeLayout {
    private Context mContext;
    private LinearLayout playbill_container;
    private TextView playbill_title;
    private EditText playbill_name;
    private EditText playbill_type;
    private EditText playbill_performer;
    private EditText playbill_department;
    private ImageView playbill_delete;

    /**
     * This stays 0 until setItemPosition is called, so an earlier delete tap reports 0.
     */
    private int itemPosition;

    /**
     * The field is null when built from XML, and the click handler checks for that.
     */
    private CheckItemListener mCheckListener;

    public PlaybillItemView(Context context, CheckItemListener listener){
        super(context);
        this.mContext = context;
        this.mCheckListener = listener;
        initView(context);
    }

    public PlaybillItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public PlaybillItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated children ours, which is what lets the
        // findViewById calls below resolve.
        inflater.inflate(R.layout.layout_playbill_item, this, true);

        playbill_container = (LinearLayout) findViewById(R.id.playbill_container);
        playbill_title = (TextView) findViewById(R.id.playbill_title);
        playbill_name = (EditText) findViewById(R.id.playbill_name);
        playbill_type = (EditText) findViewById(R.id.playbill_type);
        playbill_performer = (EditText) findViewById(R.id.playbill_performer);
        playbill_department = (EditText) findViewById(R.id.playbill_department);
        playbill_delete = (ImageView) findViewById(R.id.playbill_delete);

        playbill_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCheckListener != null){
                    // The field is read at tap time, so the latest position set is reported, not
                    // the one at construction.
                    mCheckListener.itemChecked(v, itemPosition);
                }
            }
        });
    }

    public void setItemPosition(int position){
        // The numeral text comes from NumberUtils.toChinese appended after the fixed prefix.
        playbill_title.setText("节目"+ NumberUtils.toChinese(position));
        this.itemPosition = position;
        // Only position 1 hides the icon; other positions never re-show it, so a row moved away
        // from 1 needs setPlaybillDeleteVisibility(true).
        if(position == 1){
            playbill_delete.setVisibility(View.GONE);
        }
    }
    public int getItemPosition(){
        return itemPosition;
    }

    public String getPlaybillName(){
        // Text is returned untrimmed, giving an empty string for a blank field.
        return playbill_name.getText().toString();
    }
    public void setPlaybillName(String name){
        playbill_name.setText(name);
    }
    /**
     * A null argument throws NullPointerException when it is unboxed; the same holds for every
     * Boolean setter here.
     */
    public void setPlaybillNameEnabled(Boolean bool){
        playbill_name.setEnabled(bool);
    }

    public String getPlaybillType(){
        return playbill_type.getText().toString();
    }
    public void setPlaybillType(String type){
        playbill_type.setText(type);
    }
    public void setPlaybillTypeEnabled(Boolean bool){
        playbill_type.setEnabled(bool);
    }


    public String getPlaybillPerformer(){
        return playbill_performer.getText().toString();
    }
    public void setPlaybillPerformer(String performer){
        playbill_performer.setText(performer);
    }
    public void setPlaybillPerformerEnabled(Boolean bool){
        playbill_performer.setEnabled(bool);
    }


    public String getPlaybillDepartment(){
        return playbill_department.getText().toString();
    }
    public void setPlaybillDepartment(String department){
        playbill_department.setText(department);
    }
    public void setPlaybillDepartmentEnabled(Boolean bool){
        playbill_department.setEnabled(bool);
    }





    /**
     * Only direct EditText children of playbill_container are toggled; fields nested deeper or
     * placed outside it are left unchanged.
     */
    public void setAllEnabled(Boolean bool){
        for(int i=0; i<playbill_container.getChildCount(); i++){
            if(playbill_container.getChildAt(i) instanceof EditText){
                playbill_container.getChildAt(i).setEnabled(bool);
            }
        }
    }



    public void setPlaybillDeleteVisibility(Boolean bool){
        if(bool){
            playbill_delete.setVisibility(View.VISIBLE);
        }else {
            playbill_delete.setVisibility(View.GONE);
        }
    }





    /**
     * Called from the delete icon's click with the clicked view and the row's current position.
     */
    public interface CheckItemListener{
        void itemChecked(View view, int position);
    }

}
