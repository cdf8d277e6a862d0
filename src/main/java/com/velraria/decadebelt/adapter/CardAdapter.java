/*
 * Binds a grid of cards for an Android adapter view, where each position pairs a drawable resource
 * id with a label at the same index. The ringtone flag picks which layout new cells are inflated
 * from, and recycled cells are only rebound.
 */
package com.velraria.decadebelt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraria.decadebelt.R;

public class CardAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    int imgId[];
    String name[];
    /**
     * Fixed for the adapter's lifetime, so any recycled cell handed back already uses the matching
     * layout.
     */
    Boolean ringtone=false;
    public CardAdapter(int[] imgId, Context context, String name[],Boolean ringtone) {
        this.imgId = imgId;
        this.context = context;
        this.name=name;
        this.ringtone=ringtone;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count comes from imgId alone, so name must have at least as many entries or getView
        // throws.
        return imgId.length;
    }

    @Override
    public Object getItem(int i) {
        // The drawable resource id, boxed as an Integer.
        return  imgId[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View grid;
        if (view == null) {
            if(ringtone){
                grid = layoutInflater.inflate(R.layout.item_ringtone_grid, null);
            }else {
                // Both layouts must contain tv_grid and img_grid, or the lookups below return
                // null.
                grid = layoutInflater.inflate(R.layout.item_card, null);
            }
        } else {
            grid = view;
        }
        // Views are looked up again on every bind, including recycled cells.
        TextView tvName=(TextView)grid.findViewById(R.id.tv_grid);
        tvName.setText(name[i]);
        ImageView imgV=(ImageView)grid.findViewById(R.id.img_grid);
        imgV.setImageResource(imgId[i]);
        return grid;
    }
}
