/*
 * Base row holder whose onBind first calls clear, so that subclasses can reset state left over
 * from a recycled row before they bind the new one.
 */
package com.evvotor.nationallotteryuk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    public void onBind(int position) {
        clear();
    }

}
