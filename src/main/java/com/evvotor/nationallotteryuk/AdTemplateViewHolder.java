/*
 * Row holder for an ad slot, which looks up its TemplateView once when it is created so that
 * binding needs no further view lookups.
 */
package com.evvotor.nationallotteryuk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

class AdTemplateViewHolder extends RecyclerView.ViewHolder {

    private final TemplateView adView;

    AdTemplateViewHolder(View view) {
        super(view);
        // This is null if the inflated row has no view with this id.
        adView = view.findViewById(R.id.my_template);
    }

    public TemplateView getAdView() {
        return adView;
    }
}
