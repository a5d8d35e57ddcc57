package com.jalvaren;

/**
 * Pairs FileListPresenter with PictureListView; lock and permission checks are the base's.
 */
public class PlainPresenterActivity extends HostActivity {

    @Override
    protected BasePage newPage() {
        return createPage();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected FileListPresenter createPresenter() {
        return new FileListPresenter(this);
    }

    protected PictureListView createPage() {
        return new PictureListView(this);
    }

}
