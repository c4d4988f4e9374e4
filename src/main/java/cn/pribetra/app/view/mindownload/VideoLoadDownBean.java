/*
 * Holds one download's url, title, byte counts and state flags. Because it is Serializable, a list
 * of these can travel as an Intent extra, as the tests do with VIDEO_LIST_DATA. The row that shows
 * the task attaches itself through updateListener to receive progress.
 */
package cn.pribetra.app.view.mindownload;

import java.io.Serializable;

/**
 * A video download task in the downloading list: position is the bytes done, totality and
 * totalityTwo the file size.
 */
public class VideoLoadDownBean implements Serializable {
    private String url;
    private String title;
    private long position;
    private long totality;
    private long totalityTwo;
    private boolean waiting;
    private boolean loadingNow;
    private boolean error;
    private boolean open;
    private boolean choose;
    /**
     * Marked transient, so serialising the bean skips the row's listener. A deserialised copy has
     * it null until a row sets it again.
     */
    private transient UpdateProgressListener updateListener;

    /**
     * Only url and title are set here. The byte counts start at 0 and every flag starts false, so
     * a new task shows no progress and no state.
     */
    public VideoLoadDownBean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getTotality() {
        return totality;
    }

    public void setTotality(long totality) {
        this.totality = totality;
    }

    public long getTotalityTwo() {
        return totalityTwo;
    }

    public void setTotalityTwo(long totalityTwo) {
        this.totalityTwo = totalityTwo;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public boolean isLoadingNow() {
        return loadingNow;
    }

    public void setLoadingNow(boolean loadingNow) {
        this.loadingNow = loadingNow;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isChoose() {
        return choose;
    }

    public UpdateProgressListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(UpdateProgressListener updateListener) {
        this.updateListener = updateListener;
    }
}
