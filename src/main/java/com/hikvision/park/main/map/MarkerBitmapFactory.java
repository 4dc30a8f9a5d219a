/*
 * Builds a map marker bitmap for one park: a drawable is chosen from its kind, online, shortage,
 * charging and selection flags, decoded with an out-of-memory fallback, copied into a mutable
 * bitmap and, when online, stamped with the capacity count centred in white. createMarkerBitmap
 * drives the flow and calls decodeBitmapSafely once; the class keeps no state besides its logger.
 */
package com.hikvision.park.main.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class MarkerBitmapFactory {

    private static final Logger logger = Logger.getLogger(MarkerBitmapFactory.class);

    /**
     * type 3 picks the ic_marker_agv_parking drawables, type 2 the parking_lot ones and any other
     * value the roadside ones; within each, offline outranks shortage, so an offline park never
     * shows a short icon. type and, when online, capacity are unboxed, so a null in either throws
     * NullPointerException.
     */
    public static Bitmap createMarkerBitmap(Resources resources, boolean shortage,
                                            boolean online, Integer capacity, boolean selected, Integer type, boolean isCharging) {
        // 按照条件载入resource
        Bitmap bitmap = decodeBitmapSafely(resources, type == 3 ? (
                !online ?
                        (isCharging ? (selected ? R.drawable.ic_marker_agv_parking_offline_sel_charge : R.drawable.ic_marker_agv_parking_offline_charge) : (selected ? R.drawable.ic_marker_agv_parking_offline_sel : R.drawable.ic_marker_agv_parking_offline)) :
                        (shortage ? (isCharging ? (selected ? R.drawable.ic_marker_agv_parking_short_sel_charge : R.drawable.ic_marker_agv_parking_short_charge) : (selected ? R.drawable.ic_marker_agv_parking_short_sel : R.drawable.ic_marker_agv_parking_short)) :
                                (isCharging ? (selected ? R.drawable.ic_marker_agv_parking_enough_sel_charge : R.drawable.ic_marker_agv_parking_enough_charge) : (selected ? R.drawable.ic_marker_agv_parking_enough_sel : R.drawable.ic_marker_agv_parking_enough)))) : type == 2 ?
                (!online ?
                        (isCharging ? (selected ? R.drawable.ic_marker_parking_lot_offline_sel_charge : R.drawable.ic_marker_parking_lot_offline_charge) : (selected ? R.drawable.ic_marker_parking_lot_offline_sel : R.drawable.ic_marker_parking_lot_offline)) :
                        (shortage ? (isCharging ? (selected ? R.drawable.ic_marker_parking_lot_short_sel_charge : R.drawable.ic_marker_parking_lot_short_charge) : (selected ? R.drawable.ic_marker_parking_lot_short_sel : R.drawable.ic_marker_parking_lot_short)) :
                                (isCharging ? (selected ? R.drawable.ic_marker_parking_lot_enough_sel_charge : R.drawable.ic_marker_parking_lot_enough_charge) : (selected ? R.drawable.ic_marker_parking_lot_enough_sel : R.drawable.ic_marker_parking_lot_enough)))) : (
                !online ?
                        (isCharging ? (selected ? R.drawable.ic_marker_roadside_parking_offline_sel_charge : R.drawable.ic_marker_roadside_parking_offline_charge) : (selected ? R.drawable.ic_marker_roadside_parking_offline_sel : R.drawable.ic_marker_roadside_parking_offline)) :
                        (shortage ? (isCharging ? (selected ? R.drawable.ic_marker_roadside_parking_short_sel_charge : R.drawable.ic_marker_roadside_parking_short_charge) : (selected ? R.drawable.ic_marker_roadside_parking_short_sel : R.drawable.ic_marker_roadside_parking_short)) :
                                (isCharging ? (selected ? R.drawable.ic_marker_roadside_parking_enough_sel_charge : R.drawable.ic_marker_roadside_parking_enough_charge) : (selected ? R.drawable.ic_marker_roadside_parking_enough_sel : R.drawable.ic_marker_roadside_parking_enough)))));

        // A null here means both decode attempts failed, so the caller gets null rather than a
        // marker.
        if (bitmap == null) {
            return null;
        }
        // 获取copy，然后绘制可用车位
        Bitmap newBitmap = null;
        // Bitmaps decoded from resources are immutable and a Canvas needs a mutable one, hence the
        // copy; getConfig can return null for some formats, so ARGB_8888 is used in that case.
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        newBitmap = bitmap.copy(bitmapConfig, true);
        // 仅在在线状态才绘制可用车位
        if (online) {
            Canvas canvas = new Canvas(newBitmap);
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            int textSize = selected ?
                    DensityUtils.sp2px(resources, 14) : DensityUtils.sp2px(resources, 12);
            // Counts above 99 collapse to three characters: capacity 120 draws "99+", capacity 7
            // draws "7".
            String text = capacity > 99 ? "99+" : capacity.toString();
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(Typeface.DEFAULT);
            Rect textRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            // Base offsets nudge the text left by 1dp when it starts with "1" and by 0.8dp
            // otherwise; the vertical nudge grows with type (3dp or 4dp, 2dp or 3dp, 0.5dp or
            // 0.6dp for unselected or selected).
            float x = text.startsWith("1") ? -DensityUtils.dp2px(resources, 1) : -DensityUtils.dp2px(resources, 0.8f);
            float y = type == 3 ? (
                    selected ? DensityUtils.dp2px(resources, 4) : DensityUtils.dp2px(resources, 3)) :
                    type == 2 ? (
                            selected ? DensityUtils.dp2px(resources, 3) : DensityUtils.dp2px(resources, 2)) : (
                            selected ? DensityUtils.dp2px(resources, 0.6f) : DensityUtils.dp2px(resources, 0.5f));
            // Centres the text bounds: for a 60px-wide bitmap and 20px-wide text, x becomes 20
            // plus the offset; y is a baseline, so adding half the text height to half the bitmap
            // height (80 and 16 give 48) puts the glyphs' middle near the centre.
            x += (newBitmap.getWidth() - textRect.width()) / 2.0f;
            y += (newBitmap.getHeight() + textRect.height()) / 2.0f;
            canvas.drawText(text, x, y, textPaint);
        }
        return newBitmap;
    }

    /**
     * Tries a default decode, then retries with ARGB_4444, which uses 2 bytes per pixel instead of
     * the 4 of ARGB_8888, when the first attempt threw OutOfMemoryError or returned null; errors
     * are logged as fatal and null is returned if both attempts fail.
     */
    private static Bitmap decodeBitmapSafely(Resources resources, int resId) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(resources, resId);
        } catch (OutOfMemoryError e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId, options);
            } catch (OutOfMemoryError e) {
                logger.fatal(Log4J.getErrorInfoFromException(e));
            }
        }
        return bitmap;
    }

}
