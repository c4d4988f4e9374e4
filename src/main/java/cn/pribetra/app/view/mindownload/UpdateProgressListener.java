package cn.pribetra.app.view.mindownload;

/**
 * Progress of one download, told to the list row that shows it.
 */
public interface UpdateProgressListener {
    void onError();

    void update(String url, long doneBytes, boolean isComplete);
}
