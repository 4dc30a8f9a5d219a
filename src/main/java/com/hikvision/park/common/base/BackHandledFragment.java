package com.hikvision.park.common.base;

/**
 * Fragment that gets the back key before its activity (a BackHandledInterface).
 */
public abstract class BackHandledFragment extends BaseFragment {

    /**
     * @return true if the fragment consumed the back key.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }
}
