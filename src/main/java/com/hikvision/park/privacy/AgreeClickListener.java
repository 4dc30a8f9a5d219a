/*
 * Stores the fragment's policy version through SPUtils under the key PRIVACY_POLICY_VERSION when
 * the agree button is tapped, then finishes the hosting activity.
 */
package com.hikvision.park.privacy;

import android.view.View;

import com.hikvision.common.util.SPUtils;

class AgreeClickListener implements View.OnClickListener {

    final PrivacyPolicyFragment fragment;

    AgreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SPUtils.put(fragment.getActivity(), "PRIVACY_POLICY_VERSION", fragment.version);
        fragment.getActivity().finish();
    }
}
