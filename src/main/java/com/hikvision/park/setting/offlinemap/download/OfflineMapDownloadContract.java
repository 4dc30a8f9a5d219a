/*
 * Declares the calls the offline-map presenter makes on its view: showing the lists, refreshing
 * them after edits, and opening the delete and update confirmation dialogs.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.model.BindableModel;

import java.util.List;

public class OfflineMapDownloadContract {

    interface DownloadView {

        void showMapLists(List<BindableModel> downloadedList, List<BindableModel> downloadingList);

        void refreshLists();

        void showDeleteConfirm(int type, int position, String title);

        void showUpdateConfirm(int position, int id);
    }
}
