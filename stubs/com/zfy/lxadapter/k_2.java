// Stand-in for LxAdapter's view holder (com.zfy.lxadapter.LxViewHolder), written from this app's calls.
package com.zfy.lxadapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ViewHolder {
    public k_2(View itemView) {
        super(itemView);
    }

    /** getView */
    public View h(int id) {
        return itemView.findViewById(id);
    }

    /** setText */
    public void a0(int id, CharSequence text) {
        ((TextView) h(id)).setText(text);
    }

    /** setImageResource */
    public void H(int id, int res) {
        ((ImageView) h(id)).setImageResource(res);
    }

    /** setImageDrawable */
    public void J(int id, Drawable drawable) {
        ((ImageView) h(id)).setImageDrawable(drawable);
    }

    /** setVisibility */
    public void h0(int id, int visibility) {
        h(id).setVisibility(visibility);
    }

    /** setBackground */
    public void t(int id, Drawable drawable) {
        h(id).setBackground(drawable);
    }

    /** setBackgroundResource */
    public void v(int id, int res) {
        h(id).setBackgroundResource(res);
    }

    /** setOnClickListener */
    public void B(int id, View.OnClickListener listener) {
        h(id).setOnClickListener(listener);
    }
}
