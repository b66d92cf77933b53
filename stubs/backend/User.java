// Part of the backend replacement (stands in for the app's own backend): a user account; its fields are the JSON
// keys of the app's UserInfo, the transient ones stay on the server.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class User {
    int id;
    String usercode, tengxuncode, userphone, nicheng, touxiang = "", gexingqianming = "", createdate;
    double money;
    int sex;
    String birthday = "", province = "", city = "", zhiye = "";
    List<String> labels = new ArrayList<>();
    int huiyuanstate;
    String huiyuandaoqi = "";
    int shoushikaiqi;
    String shoushipass = "";
    String dongtaibeijing = "";
    int shimingstate;
    String xingming = "", shenfenzhenghao = "", xsphone = "";

    transient String password, paypass = "";
    transient int yuyan = 1;
    transient boolean zhuxiao;
    /** Devices that logged in before or passed the new-device check. */
    transient Set<String> devices = new HashSet<>();
}
