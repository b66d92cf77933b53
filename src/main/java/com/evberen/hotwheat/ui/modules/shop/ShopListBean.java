/*
 * Describes a paged product listing as plain getter/setter beans. The outer bean holds an int next
 * and a list of ListBean. Each ListBean carries product fields and its own list of
 * ShangPinGuiGeListBean specs, and each spec records its own id and the id in shangpinid. None of
 * these classes implements Serializable, so unlike ShopDetailsBean.ShangpinBean they cannot be put
 * in an Intent as a Serializable extra.
 */
package com.evberen.hotwheat.ui.modules.shop;

import java.util.ArrayList;
import java.util.List;

public class ShopListBean {

    /**
     * An int with default 0 until setNext is called.
     */
    private int next;
    /**
     * Starts as an empty list, so getList is non-null until setList replaces it, possibly with
     * null.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same product fields as ShopDetailsBean.ShangpinBean, minus gg, ggId and num, plus a
     * spec list.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String message;
        private String lunbopic;
        private List<String> lunboList;
        /**
         * A String here, while ShangpinBean stores money as a float, so moving values between the
         * two needs a conversion.
         */
        private String money;
        private String zhupic;
        private int leixing;
        private int yishou;
        private int kucun;
        /**
         * Null until set. Callers need a null check before indexing, as ShopDetailsActivity does
         * for its own spec list.
         */
        private List<ShangPinGuiGeListBean> shangPinGuiGeList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKucun() {
            return kucun;
        }

        public void setKucun(int kucun) {
            this.kucun = kucun;
        }

        public int getLeixing() {
            return leixing;
        }

        public void setLeixing(int leixing) {
            this.leixing = leixing;
        }

        public List<String> getLunboList() {
            return lunboList;
        }

        public void setLunboList(List<String> lunboList) {
            this.lunboList = lunboList;
        }

        public String getLunbopic() {
            return lunbopic;
        }

        public void setLunbopic(String lunbopic) {
            this.lunbopic = lunbopic;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ShangPinGuiGeListBean> getShangPinGuiGeList() {
            return shangPinGuiGeList;
        }

        public void setShangPinGuiGeList(List<ShangPinGuiGeListBean> shangPinGuiGeList) {
            this.shangPinGuiGeList = shangPinGuiGeList;
        }

        public int getYishou() {
            return yishou;
        }

        public void setYishou(int yishou) {
            this.yishou = yishou;
        }

        public String getZhupic() {
            return zhupic;
        }

        public void setZhupic(String zhupic) {
            this.zhupic = zhupic;
        }

        /**
         * One spec entry holding a display name, its own id, and shangpinid.
         */
        public static class ShangPinGuiGeListBean {

            private String guigename;
            private int id;
            /**
             * Holds the id of the product this spec belongs to, separate from the spec's own id.
             */
            private int shangpinid;

            public String getGuigename() {
                return guigename;
            }

            public void setGuigename(String guigename) {
                this.guigename = guigename;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getShangpinid() {
                return shangpinid;
            }

            public void setShangpinid(int shangpinid) {
                this.shangpinid = shangpinid;
            }
        }
    }
}
