/*
 * Full-screen dialog that shows one image from a URL, sized to the default display and closable by
 * back or by touching outside.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.park.yuyao.R;

public class LargeAvatarDialog extends Dialog {

    private String imageUrl;

    public LargeAvatarDialog(Context context) {
        super(context, R.style.BlackFullWinDialog);
    }

    /**
     * Must be called before show(), which reads the URL only while building the view.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void show() {
        // super.show() runs first, so the content view is inflated and set again on every show,
        // replacing the previous one.
        super.show();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_display_large_avatar, null);
        WindowManager wm = (WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE));
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        setContentView(view, new ViewGroup.LayoutParams(width, height));
        SimpleDraweeView imageView = (SimpleDraweeView) findViewById(R.id.pic_large_simple_dv);
        imageView.setImageURI(imageUrl);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
