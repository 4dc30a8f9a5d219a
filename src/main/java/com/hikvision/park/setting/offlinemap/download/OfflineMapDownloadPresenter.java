/*
 * Keeps the downloaded and downloading offline maps in two lists built from the map SDK's update
 * info, and drives downloads, deletes and updates through an MKOfflineMap instance. attachView
 * creates that instance with the presenter as its listener, so it must run before loadOfflineMaps
 * or any action. The view receives the lists once and gets refreshLists afterwards. SDK state
 * callbacks and confirmed downloads both pass through syncMapState, which moves an entry to the
 * downloaded list once its ratio reaches 100. The view addresses rows by list position, while the
 * SDK is addressed by cityID.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.content.Context;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class OfflineMapDownloadPresenter extends BasePresenter<OfflineMapDownloadContract.DownloadView> implements
        MKOfflineMapListener {

    private static final Logger LOG = Logger.getLogger(OfflineMapDownloadPresenter.class);
    /**
     * Both lists are handed to the view's adapters, so they are changed in place and never
     * reassigned.
     */
    private List<BindableModel> downloadingList = new ArrayList<>();
    private List<BindableModel> downloadedList = new ArrayList<>();
    private MKOfflineMap offlineMap;

    public OfflineMapDownloadPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(OfflineMapDownloadContract.DownloadView view) {
        super.attachView(view);
        // The previous instance is destroyed first, so re-attaching leaves only one live instance.
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        this.offlineMap = new MKOfflineMap();
        offlineMap.init(this);
    }

    public void loadOfflineMaps() {
        // Once either list holds an entry, those lists are already on screen, so repeat calls from
        // onResume return without calling the view. With no maps at all, the SDK is queried again.
        if (downloadingList.size() > 0 || downloadedList.size() > 0) {
            return;
        }

        ArrayList<MKOLUpdateElement> updateElements = offlineMap.getAllUpdateInfo();
        if (updateElements != null && updateElements.size() > 0) {
            for (MKOLUpdateElement update : updateElements) {
                BindableModel mapItem = toMapItem(update);
                // Entries at ratio 100 go to the downloaded list and all others to downloading.
                // For example, ratios 100 and 40 put one city in each list.
                if (update.ratio == 100) {
                    downloadedList.add(mapItem);
                } else {
                    downloadingList.add(mapItem);
                }
            }
        }
        getView2().showMapLists(downloadedList, downloadingList);
    }

    /**
     * BindableModel fields are reused here: count holds cityID, title the city name, progress the
     * result of toMapStatus, selected the SDK update flag, position the ratio, and timestamp the
     * total byte size.
     */
    private BindableModel toMapItem(MKOLUpdateElement update) {
        BindableModel mapItem = new BindableModel();
        mapItem.setCount(update.cityID);
        mapItem.setTitle(update.cityName);
        mapItem.setProgress(toMapStatus(update.status));
        mapItem.setSelected(update.update);
        mapItem.setPosition(update.ratio);
        ArrayList<MKOLSearchRecord> offlineMapLists = offlineMap.searchCity(update.cityName);
        // The first search record supplies the total size. The hint is the part already fetched:
        // 20000000 bytes at ratio 45 gives 20000000 * 0.45 = 9000000 before formatting.
        if (offlineMapLists != null && offlineMapLists.size() > 0) {
            MKOLSearchRecord record = offlineMapLists.get(0);
            mapItem.setTimestamp((long) record.dataSize);
            mapItem.setSubtitle(SizeConverter.formatDataSize(record.dataSize));
            mapItem.setHint(SizeConverter.formatDataSize((int) (mapItem.getTimestamp() * (update.ratio / 100f))));
        } else {
            // Without a search record, the element's own serversize and size are used instead.
            mapItem.setTimestamp((long) update.serversize);
            mapItem.setSubtitle(SizeConverter.formatDataSize(update.serversize));
            mapItem.setHint(SizeConverter.formatDataSize(update.size));
        }
        return mapItem;
    }

    private BindableModel updateMapItem(BindableModel mapItem, MKOLUpdateElement update) {
        // Recomputes the fetched part from the stored total, so an item whose total came from
        // serversize keeps that total.
        mapItem.setHint(SizeConverter.formatDataSize((int) (mapItem.getTimestamp() * (update.ratio / 100f))));
        mapItem.setProgress(toMapStatus(update.status));
        mapItem.setSelected(update.update);
        mapItem.setPosition(update.ratio);
        return mapItem;
    }

    /**
     * Collapses SDK status codes onto 0 to 5. Codes 1, 2 and 3 keep their value, 4 and 10 give 5,
     * 5 to 9 give 4, and anything else gives 0. toggleDownload branches on these results.
     */
    private Integer toMapStatus(int status) {
        if (1 == status) {
            return 1;
        } else if (3 == status) {
            return 3;
        } else if (4 == status || 10 == status) {
            return 5;
        } else if (2 == status) {
            return 2;
        } else if (7 == status || 5 == status || 6 == status
                || 8 == status || 9 == status) {
            return 4;
        } else {
            return 0;
        }
    }

    public void toggleDownload(int position) {
        BindableModel mapItem = downloadingList.get(position);
        int status = mapItem.getProgress();
        // The stored status is set at once instead of waiting for a callback, so a second tap sees
        // the new value. Status 1 or 2 pauses and becomes 3, and status 3 restarts as 2.
        if (status == 1 || status == 2) {
            offlineMap.pause(mapItem.getCount());
            mapItem.setProgress(3);
        } else if (status == 3) {
            mapItem.setProgress(2);
            offlineMap.start(mapItem.getCount());
        } else if (status == 4) {
            // For status 4 the city is removed before starting, so the download begins again
            // instead of resuming.
            mapItem.setProgress(2);
            offlineMap.remove(mapItem.getCount());
            offlineMap.start(mapItem.getCount());
        } else {
            // Statuses 0 and 5 simply start again.
            mapItem.setProgress(2);
            offlineMap.start(mapItem.getCount());
        }
    }

    public void confirmDelete(int type, int position) {
        BindableModel mapItem;
        // A downloading item is paused while the dialog is open, and DeleteConfirmListener resumes
        // it on cancel.
        if (type == 0) {
            mapItem = downloadingList.get(position);
            offlineMap.pause(mapItem.getCount());
            mapItem.setProgress(3);
        } else {
            mapItem = downloadedList.get(position);
        }
        getView2().showDeleteConfirm(type, position, mapItem.getTitle());
    }

    public void deleteMap(int type, int position) {
        BindableModel map;
        if (type == 0) {
            map = downloadingList.get(position);
        } else {
            map = downloadedList.get(position);
        }
        // The SDK removal uses cityID first, then the row is removed by object. The position must
        // therefore still point at the same row as when the dialog opened.
        offlineMap.remove(map.getCount());
        if (type == 0) {
            downloadingList.remove(map);
        } else {
            downloadedList.remove(map);
        }
        getView2().refreshLists();
    }

    public void restartDownload(int position) {
        BindableModel mapItem = downloadedList.get(position);
        // The row moves to the downloading list before the update is requested, so later state
        // callbacks find it there in syncMapState.
        mapItem.setProgress(2);
        downloadedList.remove(mapItem);
        downloadingList.add(mapItem);
        getView2().refreshLists();
        offlineMap.update(mapItem.getCount());
    }

    public void onMapUpdated(int id) {
        syncMapState(id);
    }

    @Override
    public void onGetOfflineMapState(int type, int id) {
        // Callbacks can arrive after the view has detached. They are dropped then, including the
        // network error toast.
        if (getView2() == null) {
            return;
        }
        switch (type) {
            case 0: {
                // 下载状态更新
                syncMapState(id);
            }
            break;
            case 6:
                // 有新离线地图安装
                LOG.debug(String.format("add offlinemap num:%d", id));
                break;
            case 2: {
                // 网络错误
                ToastUtils.showShortToast(getContext(), R.string.server_or_network_error, false);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Matches entries by cityID. A known downloading item gets new progress, and only reaching 100
     * moves it and refreshes the lists. An unknown id replaces any downloaded entry for the same
     * city with a new entry, kept as downloaded at 100 and as downloading otherwise.
     */
    private void syncMapState(int id) {
        // An id the SDK returns no info for yields null, and nothing changes.
        MKOLUpdateElement update = offlineMap.getUpdateInfo(id);
        if (update != null) {
            BindableModel mapItem = null;
            for (BindableModel map : downloadingList) {
                if (map.getCount() == update.cityID) {
                    mapItem = map;
                    break;
                }
            }
            if (mapItem != null) {
                // Progress changes in place, with no refreshLists call until the ratio reaches
                // 100.
                updateMapItem(mapItem, update);
                if (update.ratio == 100) {
                    downloadingList.remove(mapItem);
                    downloadedList.add(mapItem);
                    getView2().refreshLists();
                }
            } else {
                // This entry is built before any old downloaded row for the same city is removed,
                // so that city ends up with one entry, not two.
                BindableModel newMapItem = toMapItem(update);

                BindableModel oldMapItem = null;
                for (BindableModel map : downloadedList) {
                    if (map.getCount() == update.cityID) {
                        oldMapItem = map;
                        break;
                    }
                }

                if (oldMapItem != null) {
                    downloadedList.remove(oldMapItem);
                }
                if (update.ratio == 100) {
                    downloadedList.add(newMapItem);
                } else {
                    downloadingList.add(newMapItem);
                }
                getView2().refreshLists();
            }
        }
    }

    public void onDownloadedItemClick(int position) {
        BindableModel mapItem = downloadedList.get(position);
        // Only rows whose SDK update flag was set open the update dialog. Other taps do nothing.
        if (mapItem.getSelected()) {
            getView2().showUpdateConfirm(position, mapItem.getCount());
        }
    }
}
