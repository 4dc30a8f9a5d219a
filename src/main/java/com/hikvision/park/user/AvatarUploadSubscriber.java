/*
 * Handles the result of an avatar upload started by UserProfilePresenter.changeAvatar. On success
 * it records the local file's URI as the avatar URL and asks the view to submit. On a
 * token-expired error it hands the same file to loginAndUploadAvatar, so the upload is retried
 * after a fresh login. Any other error goes to the presenter's handler.
 */
package com.hikvision.park.user;

import android.net.Uri;

import com.cloud.api.exception.TokenExpiredException;
import com.hikvision.common.logging.Log4J;

import java.io.File;

import rx.Subscriber;

class AvatarUploadSubscriber extends Subscriber<Void> {

    final UserProfilePresenter presenter;
    final File file;

    AvatarUploadSubscriber(UserProfilePresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void onNext(Void aVoid) {
        onAvatarUploaded(aVoid);
    }

    @Override
    public void onCompleted() {
        presenter.getMvpView().hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden before branching because the retry path shows it again when
        // changeAvatar runs. Every error is logged, including token expiry.
        presenter.getMvpView().hideLoading();
        if (e instanceof TokenExpiredException) {
            presenter.loginAndUploadAvatar(file);
        } else {
            presenter.handleError(e);
        }
        UserProfilePresenter.logger.fatal(Log4J.getErrorInfoFromException(e));
    }

    public void onAvatarUploaded(Void aVoid) {
        //update local info
        presenter.helper.setAvatarUrl(Uri.fromFile(file).toString());
        presenter.getView2().submitInfo();
    }
}
