package com.hikvision.park.user.collection;

class LoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserCollectionListFragment fragment;

    LoadMoreListener(UserCollectionListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The presenter decides between fetching the next page and showing the no-more text.
     */
    @Override
    public void a() {
        ((UserCollectionPresenter) fragment.presenter).loadMore();
    }
}
