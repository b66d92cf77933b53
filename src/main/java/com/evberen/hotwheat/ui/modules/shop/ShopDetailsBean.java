/*
 * Holds product data in a Serializable nested bean so it can travel in an Intent.
 * ShopDetailsActivity fills a ShangpinBean from a Goods plus the chosen spec and quantity, then
 * passes it to SubmitOrderActivity. The outer class only wraps one such bean.
 */
package com.evberen.hotwheat.ui.modules.shop;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself is not Serializable; only the nested ShangpinBean is.
 */
public class ShopDetailsBean {

    private ShangpinBean shangpin;

    public ShangpinBean getShangpin() {
        return shangpin;
    }

    public void setShangpin(ShangpinBean shangpin) {
        this.shangpin = shangpin;
    }

    /**
     * Implementing Serializable is what lets SubmitOrderActivity.start receive it as an extra.
     */
    public static class ShangpinBean implements Serializable {

        private int id;
        private String name;
        private String message;
        private String lunbopic;
        private List<String> lunboList;
        /**
         * Stored as a float, while ShopListBean.ListBean keeps money as a String.
         */
        private float money;
        private String zhupic;
        private int leixing;
        private int yishou;
        private int kucun;
        /**
         * Spec name, copied from the chosen spec's guigename only when that name is non-empty, so
         * it can be null.
         */
        private String gg;
        /**
         * Id of the chosen spec. ShopDetailsActivity sets it on every purchase.
         */
        private int ggId;
        /**
         * Quantity to order, taken from the detail screen's stepper, so it is at least 1 there.
         */
        private int num;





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

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setGg(String gg) {
            this.gg = gg;
        }

        public String getGg() {
            return gg;
        }

        public void setGgId(int ggId) {
            this.ggId = ggId;
        }

        public int getGgId() {
            return ggId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }
}
