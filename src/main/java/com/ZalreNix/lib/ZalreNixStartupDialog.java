/*
 * Shows a full-screen dialog holding the startup image that the activity supplies, over a solid
 * background color given at construction.
 */
package com.ZalreNix.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ZalreNixStartupDialog extends Dialog {
    protected int               mBgColor;

    public ZalreNixStartupDialog(Context pContext, int pBgColor) {
        // Uses a translucent full-screen theme without a title bar; the color drawable set in
        // onCreate then paints the window.
        super(pContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mBgColor = pBgColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(mBgColor));

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        // The view uses the activity as its context and takes its image id from the activity, so
        // ZalreNixActivity.getInstance must return an instance before the dialog is shown.
        ImageView imgView = new ImageView(ZalreNixActivity.getInstance());
        imgView.setImageResource(ZalreNixActivity.getInstance().getStartupImgId());
        LinearLayout.LayoutParams imgViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        layout.addView(imgView, imgViewParams);

        // Both the layout and the image fill their parent, so the image covers the whole window.
        setContentView(layout, layoutParams);

        //Hide the status bar
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
