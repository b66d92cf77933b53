// Stands in for the Tencent IM SDK's V2TIMImageElem (com.tencent.imsdk.v2; the served SDK is native only):
// one uploaded image, offered as the original, thumbnail and large types.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    V2TIMImageElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's local file. */
    public String getPath() {
        return msg.path;
    }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) list.add(new V2TIMImage(type));
        return list;
    }

    public class V2TIMImage {
        private final int type;

        V2TIMImage(int type) {
            this.type = type;
        }

        public String getUUID() {
            return msg.uuid + "_" + type;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return (int) msg.size;
        }

        public int getWidth() {
            return msg.width;
        }

        public int getHeight() {
            return msg.height;
        }

        public String getUrl() {
            return msg.url;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            ImClient.download(msg.url, path, callback);
        }
    }
}
