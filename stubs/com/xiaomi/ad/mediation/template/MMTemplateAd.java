// Stand-in for the Xiaomi mediation ad SDK's template ad: showAd puts a plain placeholder, the
// word "AD" on a solid colour, into the template container, and a click on it reports a click.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {

    private final ViewGroup mContainer;
    private TextView mView;

    MMTemplateAd(ViewGroup container) {
        mContainer = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        mView = new TextView(mContainer.getContext());
        mView.setText("AD");
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.DKGRAY);
        mView.setGravity(Gravity.CENTER);
        mView.setOnClickListener(v -> listener.onAdClicked());
        mContainer.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
    }

    public void destroy() {
        mContainer.removeView(mView);
    }

    public interface TemplateAdInteractionListener {
        void onError(MMAdError error);

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
