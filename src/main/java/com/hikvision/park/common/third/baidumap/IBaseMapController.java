package com.hikvision.park.common.third.baidumap;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;

/**
 * @ClassName: IBaseMapController
 * @Description: 地图系统控制器接口
 **/
public interface IBaseMapController<T extends IMapControlBridge> {

    /**
     * 初始化地图
     *
     * @param mapView 地图控件
     */
    void initMap(MapView mapView);


    /**
     * 回到地图所在的环境
     */
    void resumeMap();

    /**
     * 暂停地图所在的所有工作
     */
    void pauseMap();

    /**
     * 结束地图的所有工作，并释放资源
     */
    void destroyMap();


    /**
     * 初始化定位客户端
     */
    void initLocationClient();

    /**
     * 开始定位
     */
    void startLocationClient();

    /**
     * 结束定位
     */
    void stopLocationClient();

    /**
     * 根据经纬度进行反向编码获取位置信息
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    void reverseGeoCode(double latitude, double longitude);

    /**
     * 清空所有标记
     */
    void clearAllOverlay();

    /**
     * 移动到当前点
     */
    void resetLocation();

    /**
     * 移动地图中心点
     *
     * @param latitude 位置纬度
     * @param longitude 位置经度
     */
    void dragMapCenterPosition(double latitude, double longitude);

    /**
     * 设置地图中心点位置
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    void setMapCenterPosition(double latitude, double longitude);

    /**
     * 添加Marker到地图上
     *
     * @param latitude 目标纬度
     * @param longitude 目标经度
     * @param icon 标记图标
     * @param extraInfo 标记数据
     */
    void addMarker(double latitude, double longitude, Bitmap icon, Bundle extraInfo,
            Integer defaultResId);

    /**
     * 改变Marker图标
     *
     * @param defaultResId 原图标资料ID
     * @param icon 新图标
     */
    void changeMarkerIcon(Integer defaultResId, Bitmap icon);

    /**
     * 改变Marker图标和附加数据
     *
     * @param defaultResId 原图标资料ID
     * @param icon 新图标
     * @param extraInfo 新数据
     */
    void changeMarker(Integer defaultResId, Bitmap icon, Bundle extraInfo);
    /**
     * 高亮选中Marker
     *
     * @param defaultResId 原图标资料ID
     * @param icon 新图标
     */
    void selectMarker(Integer defaultResId, Bitmap icon);

    //判断标记是否被选中
    boolean isMarkerSelected(int resId);

    /**
     * 获取选中Marker钻停车场的信息
     *
     * @return 信息
     */
    Bundle getSelectedMarkerExtraInfo();

    /**
     * 获取某个Marker的附加数据
     *
     * @param defaultResId 目标
     * @return 数据 返回null表示无数据
     */
    Bundle getMarkerExtraInfoById(Integer defaultResId);

    /**
     * 获取某个Marker的附加数据
     *
     * @param position 目标
     * @return 数据 返回null表示无数据
     */
    Bundle getMarkerExtraInfo(int position);

    /**
     * 还原选中Marker
     *
     * @param defaultResId 原图标资料ID
     * @param icon 图标
     */
    void restoreSelectedMarker(Integer defaultResId, Bitmap icon);

    /**
     * 移除某个Marker
     *
     * @param defaultResId 资源ID
     */
    void removeMarker(Integer defaultResId);

    /**
     * 设置某个Marker置顶
     *
     * @param defaultResId 资源ID
     */
    void setMarkerOnTop(Integer defaultResId);

    /**
     * 根据经纬度，缩放地图到一定的范围
     *
     * @param latitude 中心点纬度
     * @param longitude 中心点经度
     */
    void zoomToSpan(double latitude, double longitude);

    /**
     * 地图缩小
     *
     * @param delta 缩小比率
     */
    @SuppressWarnings("unused")
    void zoomin(float delta);

    /**
     * 地图放大
     *
     * @param delta 放大比率
     */
    @SuppressWarnings("unused")
    void zoomout(float delta);

    /**
     * 导航
     */
    void navi();
}
