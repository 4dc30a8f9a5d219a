// Stand-in for the JShare SDK: ShareParams, what to share.
package cn.jiguang.share.android.api;

public class ShareParams {

    private String title;
    private String text;
    private int shareType;
    private String url;
    private String imagePath;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        return "type=" + shareType + " title=" + title + " text=" + text + " url=" + url + " image=" + imagePath;
    }
}
