/*
 * Dialog that builds its whole view in code: a WebView filling a FrameLayout, with a Close text at
 * the top end. The constructor already starts loading a random ad URL. Listeners set afterwards
 * only hear events that arrive after they are set. Both listeners are optional and are checked for
 * null on every event.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.CommonArray;

import java.util.Random;

/**
 * Full-screen dialog that loads one random URL of CommonArray.AllNewAdsURL in a WebView, as soon as
 * it is built, and reports the page's load and error. Its Close dismisses it.
 */
public class NewInterstitialAds extends Dialog {

    private onInterstitialAdsNew.OnAdsListener adsListener;
    private onInterstitialAdsNew.OnCloseListener closeListener;

    public NewInterstitialAds(Context context, int theme) {
        super(context, theme);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (adsListener != null) {
                    adsListener.onPageLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // WebView calls this for any failed resource request of the page, not only the
                // main document, so onAdsError can arrive more than once for one load.
                if (adsListener != null) {
                    adsListener.onAdsError();
                }
            }
        });
        TextView txtClose = new TextView(context);
        txtClose.setText("Close");
        // Padding is given in pixels, not dp, so the tap area changes with screen density.
        txtClose.setPadding(24, 24, 24, 24);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onAdsClose();
                }
            }
        });
        FrameLayout layout = new FrameLayout(context);
        layout.addView(webView);
        // Added after the WebView so it is drawn on top of it. Gravity.END places it at the top
        // right in left-to-right layouts.
        layout.addView(txtClose, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        setContentView(layout);
        // With no downloaded URLs the WebView stays blank. Otherwise nextInt(size) picks an index
        // from 0 to size-1, for example 0, 1 or 2 for three URLs.
        if (!CommonArray.AllNewAdsURL.isEmpty()) {
            webView.loadUrl(CommonArray.AllNewAdsURL.get(new Random().nextInt(CommonArray.AllNewAdsURL.size())));
        }
    }

    public void setAnimationEnable(boolean enable) {
        // Passing 0 turns window animations off; true uses the platform's standard dialog
        // animation.
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }

    public void setOnAdsListener(onInterstitialAdsNew.OnAdsListener listener) {
        adsListener = listener;
    }

    public void setOnCloseListener(onInterstitialAdsNew.OnCloseListener listener) {
        closeListener = listener;
    }
}
