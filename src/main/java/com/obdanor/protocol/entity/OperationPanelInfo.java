package com.obdanor.protocol.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom buttons a page adds to the share board (JSON from the page: {"datas":[...]}).
 */
public class OperationPanelInfo {

    private List<CustomButton> datas = new ArrayList<>();

    public List<CustomButton> getDatas() {
        return datas;
    }

    public void setDatas(List<CustomButton> datas) {
        this.datas = datas;
    }

    /**
     * One button: its title, icon and the id the page gets back when it is clicked.
     */
    public static class CustomButton {
        private String title;
        private String imageUrl;
        private String clickId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }
    }
}
