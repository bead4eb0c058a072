package cn.symedor.brivirel.newsolution.ui.update.v2;

import cn.symedor.brivirel.newsolution.ui.update.v2.builder.DownloadBuilder;
import cn.symedor.brivirel.newsolution.ui.update.v2.builder.UIData;

/**
 * Entry of the update download: builds a download mission for a known new version.
 */
public class AllenVersionChecker {
    private static volatile AllenVersionChecker instance;

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        if (instance == null) {
            synchronized (AllenVersionChecker.class) {
                if (instance == null) {
                    instance = new AllenVersionChecker();
                }
            }
        }
        return instance;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
