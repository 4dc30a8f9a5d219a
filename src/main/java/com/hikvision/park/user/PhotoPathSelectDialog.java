/*
 * Dialog fragment that offers camera, gallery or cancel. onCreateView inflates the layout, gives
 * each button a handler that holds this dialog so it can read listener and dismiss it, and builds
 * the slide-in animation that onResume plays. The owner passes a listener through
 * setPhotoSourceListener to receive code 1 for camera or 2 for gallery.
 */
package com.hikvision.park.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.hikvision.park.yuyao.R;

public class PhotoPathSelectDialog extends AppCompatDialogFragment {

    /**
     * Package-private so the button handlers can read it. When it is null, the camera and gallery
     * buttons only dismiss the dialog.
     */
    PhotoSourceListener listener;

    private RelativeLayout boardLayout;
    /**
     * 显示动画
     */
    private TranslateAnimation slideAnimation;

    public PhotoPathSelectDialog() {
        // The style is set in the constructor so it is in place before the fragment creates its
        // dialog.
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_photo_path_select, container, false);
        boardLayout = (RelativeLayout) view.findViewById(R.id.float_board_layout);
        Button takePhotoBtn = (Button) view.findViewById(R.id.take_photo_btn);
        takePhotoBtn.setOnClickListener(new TakePhotoClickListener(this));
        Button galleryBtn = (Button) view.findViewById(R.id.gallery_btn);
        galleryBtn.setOnClickListener(new GalleryClickListener(this));
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new CancelPhotoClickListener(this));
        createSlideAnimation();
        return view;
    }

    @Override
    public void onResume() {
        // The board slides in only when it is not already on screen, so a resume while it is
        // visible does not replay the animation. The animation exists by now because onCreateView
        // runs before onResume.
        if (!boardLayout.isShown()) {
            boardLayout.startAnimation(slideAnimation);
            boardLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setPhotoSourceListener(PhotoSourceListener listener) {
        this.listener = listener;
    }

    // --------------------- inner helper --------------------- //

    /**
     * 创建显示动画
     */
    private void createSlideAnimation() {
        // Moves from one full own height below its final place (Y going from 1.0 to 0.0) up into
        // position over 500 ms, while X stays at 0.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        slideAnimation.setDuration(500);
    }

    // --------------------- callback interface --------------------- //

    public interface PhotoSourceListener {

        void onPhotoSourceSelected(int source);

    }

}
