package com.hikvision.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 对Activity及Fragment做处理的工具
 */

public class ActivityUtils {

    /**
     * 给Activity增加新的Fragment
     *
     * @param fragmentManager 管理器
     * @param fragment        需要被添加的Fragment
     * @param frameId         使用Fragment容器的视图ID
     */
    public static void addFragmentToActivity(
            FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit() does not run the transaction immediately; it is queued on the main thread.
        // Committing after the activity state is saved throws IllegalStateException.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    /**
     * For a screen that keeps its fragment: the fragment of the given one's class that the manager
     * restored into the container when the activity was recreated, or else the given fragment,
     * added there.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T addOrRestoreFragment(
            FragmentManager fragmentManager, T fragment, int frameId) {
        Fragment restored = fragmentManager.findFragmentById(frameId);
        if (fragment.getClass().isInstance(restored)) {
            return (T) restored;
        }
        addFragmentToActivity(fragmentManager, fragment, frameId);
        return fragment;
    }

    /**
     * 给Activity增加新的Fragment，并带Tag标记
     *
     * @param fragmentManager 管理器
     * @param fragment        需要被添加的Fragment对象
     * @param frameId         使用Fragment容器的视图ID
     * @param tag             TAG标记
     */
    public static void addFragmentToActivity(
            FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }

    /**
     * 添加一个无UI的Fragment，用于处理异步任务或者数据持久化用途
     */
    public static void addNonUIFragmentToActivity(
            FragmentManager fragmentManager, Fragment nonUIFragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With no container view ID, the tag is the only way to find this fragment again through
        // findFragmentByTag.
        transaction.add(nonUIFragment, tag);
        transaction.commit();
    }
}
